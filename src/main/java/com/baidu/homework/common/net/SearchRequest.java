/*
 * Bridges ResultDispatcher's typed listener to an untyped ResultCallback: start adds a listener
 * that passes a success on as a plain Object, and passes a NetException on as the NetError that
 * ImageUploadRequest.asNetError makes from it.
 */
package com.baidu.homework.common.net;

import android.content.Context;

import com.baidu.homework.common.net.model.v1.common.InputBase;

/**
 * A search upload whose outcome waits for the callback that start attaches.
 */
public class SearchRequest<T> extends ResultDispatcher<T> {

    public interface ResultCallback {
        void onResult(Object result);

        void onError(NetError error);
    }

    public SearchRequest(Context context, InputBase input, String name, byte[] data) {
        super(context, input, name, data);
    }

    /**
     * callback is not checked here; it is first used when a result or an error arrives, so a null
     * one fails only then.
     */
    public void start(final ResultCallback callback) {
        addListener(new ResultListener2<T>() {
            @Override
            public void onSuccess(T t) {
                callback.onResult(t);
            }

            @Override
            public void onError(NetException e) {
                callback.onError(ImageUploadRequest.asNetError(e));
            }
        });
    }
}

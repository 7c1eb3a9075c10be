package com.baidu.homework.common.net;

import android.content.Context;

import com.baidu.homework.common.net.model.v1.common.InputBase;

/**
 * An image upload whose outcome waits for the listener that start attaches, before or after it
 * arrives (a ResultDispatcher with the listener of the search screens).
 */
public class ImageUploadRequest<T> extends ResultDispatcher<T> {

    public interface Listener<T> {
        void onResponse(T response);

        void onError(NetError error);
    }

    public ImageUploadRequest(Context context, InputBase input, String name, byte[] data) {
        super(context, input, name, data);
    }

    public void start(final Listener<T> listener) {
        addListener(new ResultListener2<T>() {
            @Override
            public void onSuccess(T t) {
                listener.onResponse(t);
            }

            @Override
            public void onError(NetException e) {
                listener.onError(asNetError(e));
            }
        });
    }

    static NetError asNetError(NetException e) {
        return e instanceof NetError ? (NetError) e : new NetError(e.getErrorCode(), e.getMessage(), e);
    }
}

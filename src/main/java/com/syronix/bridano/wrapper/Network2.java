/*
 * Adapts a callback-based fetch to NetAction. An implementation supplies request with a Callback,
 * and the inherited ResponseCallback form wraps the caller's callback: onSuccess passes the body
 * through, and onFailure becomes onError with the same code and exception. DEFAULT answers no
 * request.
 */
package com.syronix.bridano.wrapper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hive.action.NetAction;

/**
 * Fetches a url for a template and reports the body or the failure.
 */
public interface Network2 extends NetAction {
    Network2 DEFAULT = (context, url, callback) -> {
    };

    void request(@NonNull Context context, @NonNull String url, @Nullable Callback callback);

    @Override
    default void request(@NonNull Context context, @NonNull String url, @Nullable ResponseCallback callback) {
        // A null ResponseCallback is passed on as null rather than wrapped, so implementations
        // receive a null Callback.
        request(context, url, callback == null ? null : new Callback() {
            @Override
            public void onSuccess(String json) {
                callback.onSuccess(json);
            }

            @Override
            public void onFailure(int code, Exception exception) {
                callback.onError(code, exception);
            }
        });
    }

    interface Callback {
        void onSuccess(String json);

        void onFailure(int code, Exception exception);
    }
}

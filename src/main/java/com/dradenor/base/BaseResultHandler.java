package com.dradenor.base;

/**
 * Turns a callback and its result into a Runnable, for handing the result on later or on another
 * thread.
 */
public final class BaseResultHandler {

    private BaseResultHandler() {
    }

    public static <T> Runnable bind(final Callback<T> callback, final T data) {
        return new Runnable() {
            @Override
            public void run() {
                callback.onResult(data);
            }
        };
    }
}

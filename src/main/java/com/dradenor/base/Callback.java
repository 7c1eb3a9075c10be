package com.dradenor.base;

/**
 * Receives one result of an asynchronous step.
 */
public interface Callback<T> {
    void onResult(T result);

    /** A Runnable that hands data to this callback when run (to post it somewhere). */
    default Runnable bind(T data) {
        return BaseResultHandler.bind(this, data);
    }
}

package com.dradenor.base;

/**
 * A result that arrives later: it is fulfilled once, and the first value given stays.
 */
public class Promise<T> {
    private boolean fulfilled;
    private T result;

    public synchronized void fulfill(T value) {
        if (fulfilled) {
            return;
        }
        fulfilled = true;
        result = value;
    }
}

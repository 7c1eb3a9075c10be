package com.brivolix.framework.interfaces;

/**
 * Callback that receives one result.
 */
public interface WCallback<T> {
    void onResult(T result);
}

package com.dradenor.permission;

/**
 * A result handed back to the caller once a request or an animation is done.
 */
public interface CallBack<T> {
    void call(T t);
}

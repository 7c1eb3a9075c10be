package com.dradenor.org.chromium.base;

/** Stand-in for the Chromium base library of the repackaged Cronet engine: a result callback. */
public interface Callback<T> {
    void onResult(T result);
}

/*
 * Creates a value on the first get and returns that same one afterwards, using double-checked
 * locking on the holder itself.
 */
package com.baidu.homework.common.utils;

/**
 * 懒加载，双重判定
 */
public final class LazyHolder<T> {
    public final Creator<T> creator;

    /* Warning: this field must be 'volatile' */
    public volatile T instance = null;

    public interface Creator<T> {
        T create();
    }

    public LazyHolder(Creator<T> creator) {
        this.creator = creator;
    }

    public final T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = creator.create();
                    // A null result throws and leaves instance null, so the next get calls the
                    // creator again.
                    if (instance == null)
                        throw new IllegalArgumentException("creator return null!");
                }
            }
        }
        return instance;
    }
}

package com.homework.translate;

import com.baidu.homework.common.net.NetException;

import org.jetbrains.annotations.Nullable;

/**
 * The response of type T, which may be null, or the request's error.
 */
public interface ResultCallback<T> {

    void onSuccess(@Nullable T data);

    void onError(@Nullable NetException exception);
}

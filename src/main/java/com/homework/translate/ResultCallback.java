package com.homework.translate;

import com.baidu.homework.common.net.NetException;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * T is not used; results arrive as a Serializable, which may be null.
 */
public interface ResultCallback<T> {

    void onSuccess(@Nullable Serializable data);

    void onError(@Nullable NetException exception);
}

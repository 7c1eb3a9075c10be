package com.baidu.homework.common.net;

/**
 * Receives the common request parameters, for example to append them to a request URL.
 */
public interface ParamsConsumer<T> {
    void appendParams(T params);
}

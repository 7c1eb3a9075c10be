/*
 * Two-method callback for a network request: a failure as NetException, or a typed response.
 */
package com.homework.fastad.strategy;

import com.baidu.homework.common.net.NetException;

public interface ResponseListener<T> {
    void onError(NetException error);

    void onResponse(T response);
}

/*
 * Callback through which TranslateFetcher returns either a parsed response or a network error.
 */
package com.homework.translate

import com.baidu.homework.common.net.NetError

interface NetResponseListener<T> {
    fun onError(error: NetError?)

    fun onSuccess(response: T?)
}

package com.homework.translate

import com.baidu.homework.common.net.NetException

interface TranslateCallback<T> {
    fun onSuccess(data: T?)
    fun onError(error: NetException?)
}

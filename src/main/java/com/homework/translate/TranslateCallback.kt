/*
 * Narrows ResultCallback to a nullable success value and a nullable NetException for translation
 * requests.
 */
package com.homework.translate

import com.baidu.homework.common.net.NetException

interface TranslateCallback<T> : ResultCallback<T?> {
    override fun onSuccess(data: T?)
    override fun onError(error: NetException?)
}

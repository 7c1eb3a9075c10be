/*
 * Generic callback with one method for a nullable result and one for a nullable NetException.
 */
package com.dradenor.parent.base.mvp

import com.baidu.homework.common.net.NetException

interface BaseCallback<T> {
    fun onSuccess(data: T?)
    fun onError(e: NetException?)
}

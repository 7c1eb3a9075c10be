/*
 * Error callback for a WxExt update request that ignores every failure, including a null error.
 */
package com.dradenor.imp

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

class ImpNaUpdateWxExtErrorListener : NetRequest.ErrorListener() {
    override fun onErrorResponse(error: NetException?) {

    }
}

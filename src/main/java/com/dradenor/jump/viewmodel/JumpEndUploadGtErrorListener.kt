/*
 * Error listener for a network request whose handler drops every error without any action.
 */
package com.dradenor.jump.viewmodel

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

class JumpEndUploadGtErrorListener : NetRequest.ErrorListener() {
    override fun onErrorResponse(error: NetException) {
    }
}

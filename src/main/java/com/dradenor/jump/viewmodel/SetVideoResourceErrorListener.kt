/*
 * Error callback that ignores every failure, so the attached request fails without any reaction.
 */
package com.dradenor.jump.viewmodel

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

class SetVideoResourceErrorListener : NetRequest.ErrorListener() {
    override fun onErrorResponse(error: NetException?) {
        // do nothing
    }
}

/*
 * Upload error callback that discards every NetException, so failures produce no reaction.
 */
package com.dradenor.jump.viewmodel

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

class UploadVideoFileErrorListener : NetRequest.ErrorListener() {
    override fun onErrorResponse(error: NetException?) {
        // do not anything
    }

}

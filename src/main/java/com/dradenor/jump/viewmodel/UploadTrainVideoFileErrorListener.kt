/*
 * Error callback for the training video upload that discards every error and leaves failures
 * unhandled.
 */
package com.dradenor.jump.viewmodel

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

class UploadTrainVideoFileErrorListener : NetRequest.ErrorListener() {
    override fun onErrorResponse(error: NetException?) {
        // do not anything
    }

}

/*
 * Response callback for the training video upload that ignores the SportsJumpSetvideo result,
 * including null.
 */
package com.dradenor.jump.viewmodel

import com.baidu.homework.common.net.NetRequest
import com.dradenor.jump.models.SportsJumpSetvideo

class UploadTrainVideoFileResponseListener: NetRequest.ResponseListener<SportsJumpSetvideo>(){
    override fun onResponse(response: SportsJumpSetvideo?) {
        // do not anything
    }
}

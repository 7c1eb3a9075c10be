/*
 * Response callback that accepts a SportsSportDistinguishvideo result and does nothing with it,
 * whether it is null or not.
 */
package com.dradenor.jump.viewmodel

import com.baidu.homework.common.net.NetRequest
import com.dradenor.jump.models.SportsSportDistinguishvideo

class UploadVideoFileResponseListener : NetRequest.ResponseListener<SportsSportDistinguishvideo>(){
    override fun onResponse(response: SportsSportDistinguishvideo?) {
        // do not anything
    }
}

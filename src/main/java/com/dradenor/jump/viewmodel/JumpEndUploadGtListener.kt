/*
 * Response listener for a GtJumpEndReport request; every response, including null, is ignored.
 */
package com.dradenor.jump.viewmodel

import com.baidu.homework.common.net.NetRequest
import com.dradenor.jump.models.GtJumpEndReport

class JumpEndUploadGtListener : NetRequest.ResponseListener<GtJumpEndReport>() {
    override fun onResponse(response: GtJumpEndReport?) {
    }
}

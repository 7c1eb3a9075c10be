/*
 * Hands a successful comment-add response to the suspended caller, wrapped in a CommonResponseBean
 * with a null error slot.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationCommentAdd
import kotlinx.coroutines.CancellableContinuation

class CommentResponseListener(private val cancellationContinuation: CancellableContinuation<CommonResponseBean<UgcstationCommentAdd>>) : NetRequest.ResponseListener<UgcstationCommentAdd>() {
    override fun onResponse(response: UgcstationCommentAdd) {
        // A cancelled coroutine is skipped, so the response is only delivered to a caller that is
        // still waiting.
        if (!cancellationContinuation.isCancelled) {
            cancellationContinuation.resume(CommonResponseBean(null, response), null)
        }
    }
}

/*
 * Turns a failed comment-add request into a CommonResponseBean for the suspended caller, carrying
 * the NetException with a null response.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationCommentAdd
import kotlinx.coroutines.CancellableContinuation

class CommentErrorListener(private val cancellationContinuation: CancellableContinuation<CommonResponseBean<UgcstationCommentAdd>>) : NetRequest.ErrorListener() {

    override fun onErrorResponse(netError: NetException?) {
        // The error goes in the first slot and the response slot stays null.
        cancellationContinuation.resume(CommonResponseBean(netError, null), null)
    }

}

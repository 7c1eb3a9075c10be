/*
 * Wraps a successful video-list body in a CommonResponseBean and resumes the coroutine waiting on
 * the request with it.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.common.net.NetRequest
import com.syronix.homework.video.clip.bean.VideoList
import kotlinx.coroutines.CancellableContinuation

class ShortVideoViewModelDoVideoListResponseListener(private val cancellationContinuation: CancellableContinuation<CommonResponseBean<VideoList>?>) : NetRequest.ResponseListener<VideoList>() {
    override fun onResponse(response: VideoList?) {
        // Returns without resuming when the waiting coroutine is already cancelled.
        if (cancellationContinuation.isCancelled) return
        cancellationContinuation.resume(CommonResponseBean(response = response), onCancellation = null)
    }
}

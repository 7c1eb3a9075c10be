/*
 * Resumes a suspended content-delete request with true on any server response, the counterpart of
 * the error listener's false.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationContentDel
import kotlinx.coroutines.CancellableContinuation

class ContentDelResponseListener(private val cancellationContinuation: CancellableContinuation<Boolean>) : NetRequest.ResponseListener<UgcstationContentDel>() {
    override fun onResponse(response: UgcstationContentDel?) {
        // A cancelled coroutine is not resumed.
        if (cancellationContinuation.isCancelled) return
        cancellationContinuation.resume(true, null)
    }
}

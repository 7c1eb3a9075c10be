/*
 * Resumes a suspended collection-collect request with 0 on any network error; the error itself is
 * dropped.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import kotlinx.coroutines.CancellableContinuation

class CollectionCollectErrorListener(private val cancellationContinuation: CancellableContinuation<Int>) : NetRequest.ErrorListener() {
    override fun onErrorResponse(netError: NetException?) {
        cancellationContinuation.resume(0, null)
    }
}

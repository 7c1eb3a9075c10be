/*
 * Resumes a suspended collection-collect request with 1 on any server response, so the caller
 * receives 1 for success and 0 for failure.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationCollectionCollect
import kotlinx.coroutines.CancellableContinuation

class CollectionCollectResponseListener(private val cancellationContinuation: CancellableContinuation<Int>) : NetRequest.ResponseListener<UgcstationCollectionCollect>() {
    override fun onResponse(response: UgcstationCollectionCollect?) {
        // A cancelled waiter is left untouched rather than resumed.
        if (cancellationContinuation.isCancelled) return
        cancellationContinuation.resume(1, null)

    }
}

/*
 * Converts a network error on the homepage feed request into a result for the suspended coroutine:
 * onErrorResponse wraps the possibly-null NetError in an AHPResponse and resumes with it, so the
 * error reaches the caller as data.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.coroutines.CancellableContinuation

class HomeErrorListener(private val cancellationContinuation: CancellableContinuation<DHPFeedListCoroutineHelper.AHPResponse<UgcstationFeedV2Homepage>>) :
    NetRequestHelper.ErrorListener() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onErrorResponse(netError: NetError?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(netError),
                this,
                changeQuickRedirect,
                false,
                5067,
                arrayOf<Class<*>>(NetError::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // No isCancelled check comes first; the coroutine library ignores a resume after
        // cancellation, and passing null means no onCancellation handler runs.
        cancellationContinuation.resume(
            DHPFeedListCoroutineHelper.AHPResponse(netError),
            null
        )
    }
}

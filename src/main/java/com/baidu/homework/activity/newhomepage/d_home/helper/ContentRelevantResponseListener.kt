/*
 * Delivers a related-content detail response to a suspended coroutine by resuming the held
 * continuation with an AHPResponse whose first slot is null and whose second slot holds the
 * response.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.UgcstationFeedRelevantdetail
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.coroutines.CancellableContinuation

class ContentRelevantResponseListener(private val cancellationContinuation: CancellableContinuation<DHPFeedListCoroutineHelper.AHPResponse<UgcstationFeedRelevantdetail>>) :
    NetRequestHelper.ResponseListener<UgcstationFeedRelevantdetail?>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onResponse(response: UgcstationFeedRelevantdetail?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(response),
                this,
                changeQuickRedirect,
                false,
                5058,
                arrayOf<Class<*>>(UgcstationFeedRelevantdetail::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Once the waiting coroutine is cancelled, nothing reads the result, so the response is
        // dropped here instead of being resumed.
        if (cancellationContinuation.isCancelled) {
            return
        }
        // A null response is not turned into an error; it arrives as an AHPResponse with both
        // slots null.
        cancellationContinuation.resume(
            DHPFeedListCoroutineHelper.AHPResponse(null, response),
            null
        )
    }
}

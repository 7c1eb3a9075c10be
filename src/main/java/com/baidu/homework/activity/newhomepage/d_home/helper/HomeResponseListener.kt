/*
 * Hands a homepage feed response to the suspended coroutine by resuming the held continuation with
 * an AHPResponse whose first slot is null and whose second slot is the response, paired with
 * HomeErrorListener, which fills the first slot with the error.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.coroutines.CancellableContinuation

class HomeResponseListener(private val cancellationContinuation: CancellableContinuation<DHPFeedListCoroutineHelper.AHPResponse<UgcstationFeedV2Homepage>>) :
    NetRequestHelper.ResponseListener<UgcstationFeedV2Homepage?>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onResponse(response: UgcstationFeedV2Homepage?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(response),
                this,
                changeQuickRedirect,
                false,
                5065,
                arrayOf<Class<*>>(UgcstationFeedV2Homepage::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A cancelled caller gets nothing, and returning here keeps the response from going to a
        // continuation that nothing awaits.
        if (cancellationContinuation.isCancelled) {
            return
        }
        cancellationContinuation.resume(
            DHPFeedListCoroutineHelper.AHPResponse(null, response),
            null
        )
    }
}

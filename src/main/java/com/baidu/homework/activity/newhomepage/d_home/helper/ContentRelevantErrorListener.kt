/*
 * Turns a network error on the related-content detail request into a value for a suspended
 * coroutine: onErrorResponse wraps the NetError in an AHPResponse and resumes the continuation
 * with it, so the waiting caller receives the error as data instead of an exception.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.UgcstationFeedRelevantdetail
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.coroutines.CancellableContinuation

class ContentRelevantErrorListener(private val cancellationContinuation: CancellableContinuation<DHPFeedListCoroutineHelper.AHPResponse<UgcstationFeedRelevantdetail>>) :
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
                5060,
                arrayOf<Class<*>>(NetError::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // netError may be null, and it is wrapped exactly as given.
        cancellationContinuation.resume(
            DHPFeedListCoroutineHelper.AHPResponse(netError),
            null
        )
    }
}

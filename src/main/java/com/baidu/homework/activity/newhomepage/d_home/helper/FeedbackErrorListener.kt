/*
 * Feeds a failed feedback-scene request back into a suspended coroutine: onErrorResponse resumes
 * the continuation with Result.failure carrying the NetError, so the caller sees it as an
 * exception held inside Result.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.Nps_scene_homepage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.coroutines.CancellableContinuation

class FeedbackErrorListener(private val cancellationContinuation: CancellableContinuation<Result<Nps_scene_homepage>>) :
    NetRequestHelper.ErrorListener() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onErrorResponse(netError: NetError) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(netError),
                this,
                changeQuickRedirect,
                false,
                5064,
                arrayOf<Class<*>>(NetError::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // No isCancelled check runs first, unlike the response listener; kotlinx.coroutines
        // ignores a resume on a continuation that is already cancelled.
        cancellationContinuation.resume(
            Result.failure(
                netError
            ),
            null
        )
    }
}

/*
 * Resumes a suspended feedback-scene request with its outcome: a non-null response becomes
 * Result.success, and a null body becomes Result.failure with an IllegalArgumentException, so the
 * caller sees success only when data is present.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.Nps_scene_homepage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.coroutines.CancellableContinuation

class FeedbackResponseListener(private val cancellationContinuation: CancellableContinuation<Result<Nps_scene_homepage>>) :
    NetRequestHelper.ResponseListener<Nps_scene_homepage?>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onResponse(response: Nps_scene_homepage?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(response),
                this,
                changeQuickRedirect,
                false,
                5062,
                arrayOf<Class<*>>(Nps_scene_homepage::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Skips delivery once the waiting coroutine has been cancelled, since nothing will read
        // the result.
        if (cancellationContinuation.isCancelled) {
            return
        }
        if (response != null) {
            cancellationContinuation.resume(
                Result.success(response),
                null
            )
        } else {
            // Turning null into a failure keeps the success value of Result<Nps_scene_homepage>
            // non-null for callers; the message text is constant.
            cancellationContinuation.resume(
                Result.failure(
                    IllegalArgumentException("response == null")
                ),
                null
            )
        }
    }
}

/*
 * Reports a failed resource upload to the coroutine waiting on it. It logs a statistics event,
 * then resumes the CancellableContinuation with the NetException as a failure.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.stat2.StatisticsLogger
import kotlinx.coroutines.CancellableContinuation
import stats.LoginManager
import kotlin.Result

class ResourceUploadErrorListener(
    val continuation: CancellableContinuation<String>,
    val resource: UgcContentUploadUtils.ResourceBean
) : NetRequest.ErrorListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Upload failures resume the waiting coroutine with the error, which uploadResource turns into a failed Result, so
     * prepareFiles can drop just this item.
     */
    override fun onErrorResponse(netError: NetException) {
        if (PatchProxy.proxy(arrayOf<Any?>(netError), this, changeQuickRedirect, false, 4473, arrayOf<Class<*>>(
                NetException::class.java
            ), Void.TYPE).isSupported) return
        // In this event, form is "1" when resourceType is 2 and "2" for any other type. Status is
        // always "2", and filesize is sizeM as text.
        StatisticsLogger.logEvent(
            "F5D_048",
            100,
            "uid",
            LoginManager.getInstance().getUid().toString() + "",
            "form",
            if (resource.resourceType == 2) "1" else "2",
            "status",
            "2",
            "filesize",
            resource.sizeM.toString() + ""
        )
        // The continuation resumes with Result.failure, so the suspended caller receives netError
        // as an exception instead of a String.
        continuation.resumeWith(Result.failure(netError));
    }
}

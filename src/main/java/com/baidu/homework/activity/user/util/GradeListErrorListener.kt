/*
 * Error callback for the grade-list request that, unless a patch handles the call, answers any
 * network failure by asking the helper to launch its grade job.
 */
package com.baidu.homework.activity.user.util

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GradeListErrorListener(private val helper: SelectGradeHelper) :
    NetRequest.ErrorListener() {
    override fun onErrorResponse(e: NetException) {
        if (PatchProxy.proxy(
                arrayOf<Any>(e),
                this,
                changeQuickRedirect,
                false,
                13236,
                arrayOf<Class<*>>(
                    NetException::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The error itself is not inspected; every unpatched failure leads to the same job launch.
        helper.launchGradeJob()
    }

    companion object {
        /**
         * Lives in the companion, so one value is shared by every instance.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

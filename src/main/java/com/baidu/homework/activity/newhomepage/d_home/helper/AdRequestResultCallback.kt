/*
 * Bridges the ad loader's callback into a suspended coroutine: when callback receives the ad list,
 * it logs the current thread and resumes the held continuation with Result.success.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.utils.LogUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.nativ.AdItem
import kotlinx.coroutines.CancellableContinuation

class AdRequestResultCallback(private val cancellationContinuation: CancellableContinuation<Result<List<AdItem>?>>) :
    ResultCallback<List<AdItem>> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun callback(list: List<AdItem>?) {
        // When PatchProxy reports support, a loaded patch has run in place of this method and the
        // body is skipped, so nothing is resumed here.
        if (PatchProxy.proxy(
                arrayOf<Any?>(list),
                this,
                changeQuickRedirect,
                false,
                5056,
                arrayOf<Class<*>>(MutableList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        LogUtil.log("AHPFeedListHelper", "doAdRequest:" + Thread.currentThread())
        // A null list still counts as a success and is not turned into a failure.
        cancellationContinuation.resume(Result.success(list), null)
    }
}

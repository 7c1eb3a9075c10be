/*
 * Each emitted Int reveals the collect hint in the fragment's bottom content and restarts a
 * 3-second delayed message on the fragment's handler. The emitted number itself is never read, and
 * hosts other than ShortVideoActivity see no change.
 */
package com.syronix.homework.video.clip.ui.fragment

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.homework.video.clip.ui.activity.ShortVideoActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class CollectHintCollector(private val fragment: ShortVideoFragment) : FlowCollector<Int> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // 取得 emit 的续体，一并交给 Robust 补丁入口
    override suspend fun emit(value: Int) = suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(
                java.lang.Integer.valueOf(
                    value
                ),
                continuation
            ), this, changeQuickRedirect, false,
            37934, arrayOf<Class<*>>(
                Any::class.java,
                Continuation::class.java
            ),
            Any::class.java
        )
        // When a Robust patch claims this method, its result becomes the outcome of emit and none
        // of the view code below runs.
        if (patchProxyResult.isSupported) return@suspendCoroutineUninterceptedOrReturn patchProxyResult.result

        val includeBottomContent = fragment.binding.includeBottomContent

        if (fragment.hostApi is ShortVideoActivity) {
            includeBottomContent.collectHintRl.visibility = View.VISIBLE
            // Removing any pending message first keeps a single timer. For example, emissions at 0
            // ms and 2000 ms leave one message due at 5000 ms instead of two.
            fragment.handler.removeMessages(ShortVideoFragment.DELAY_MESSAGE_DISMISS_COLLECT_TIP)
            fragment.handler.sendEmptyMessageDelayed(
                ShortVideoFragment.DELAY_MESSAGE_DISMISS_COLLECT_TIP,
                3000
            )
        }
        Unit
    }
}

/*
 * Writes each emitted comment count into the bottom content's comment label. It shows the fixed
 * word 评论 for zero and Util.formatLikesCount output for any other value.
 */
package com.syronix.homework.video.clip.ui.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.homework.video.clip.utils.Util
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 评论数量
 */
class CommentCountCollector(private val fragment: ShortVideoFragment) : FlowCollector<Int> {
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
            37949, arrayOf<Class<*>>(
                Any::class.java,
                Continuation::class.java
            ),
            Any::class.java
        )
        // A supported patch result ends emit here, and the label is left untouched.
        if (patchProxyResult.isSupported) return@suspendCoroutineUninterceptedOrReturn patchProxyResult.result

        val it = value
        val commentCount = it
        // Only exactly zero takes the fixed label; every other value, negatives included, is
        // formatted.
        val displayText = if (commentCount == 0) "评论" else Util.formatLikesCount(commentCount)
        fragment.binding.includeBottomContent.tvCommentCount.text = displayText
        // Returning Unit instead of COROUTINE_SUSPENDED lets emit finish at once without resuming
        // the continuation.
        Unit
    }
}

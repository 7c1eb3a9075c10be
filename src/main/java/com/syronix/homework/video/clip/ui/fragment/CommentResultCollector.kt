/*
 * Forwards each emitted comment-add response, unchanged and unchecked, to
 * ShortVideoFragment.showCommentResult. Any distinction between success and failure is therefore
 * made by the fragment, not here.
 */
package com.syronix.homework.video.clip.ui.fragment

import com.baidu.homework.common.net.model.v1.UgcstationCommentAdd
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.homework.video.clip.ui.activity.CommonResponseBean
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 评论结果
 */
class CommentResultCollector(private val fragment: ShortVideoFragment) : FlowCollector<CommonResponseBean<UgcstationCommentAdd>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // 取得 emit 的续体，一并交给 Robust 补丁入口
    override suspend fun emit(value: CommonResponseBean<UgcstationCommentAdd>) = suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(
                value,
                continuation
            ), this, changeQuickRedirect, false, 37944,
            arrayOf<Class<*>>(
                Any::class.java,
                Continuation::class.java
            ),
            Any::class.java
        )
        // If a Robust patch handles the call, its result is returned and showCommentResult is
        // skipped.
        if (patchProxyResult.isSupported) return@suspendCoroutineUninterceptedOrReturn patchProxyResult.result

        val it = value
        // The whole wrapper is passed on, not just its payload, so the fragment receives whatever
        // status fields CommonResponseBean carries.
        fragment.showCommentResult(it)
        Unit
    }
}

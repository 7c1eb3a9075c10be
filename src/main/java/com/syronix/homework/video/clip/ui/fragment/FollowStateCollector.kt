/*
 * Splits each emitted UgcstationUserFollow into its followStatus and isSelf fields and hands both
 * to handleFollowButtonState on the fragment. Drawing the follow button is left entirely to the
 * fragment.
 */
package com.syronix.homework.video.clip.ui.fragment

import com.baidu.homework.common.net.model.v1.UgcstationUserFollow
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class FollowStateCollector(private val fragment: ShortVideoFragment) :
    FlowCollector<UgcstationUserFollow> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // 取得 emit 的续体，一并交给 Robust 补丁入口
    override suspend fun emit(value: UgcstationUserFollow) = suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(
                value,
                continuation
            ), this, changeQuickRedirect, false, 37939,
            arrayOf<Class<*>>(
                Any::class.java,
                Continuation::class.java
            ),
            Any::class.java
        )
        // A supported patch result skips the field reads and the button update.
        if (patchProxyResult.isSupported) return@suspendCoroutineUninterceptedOrReturn patchProxyResult.result

        val followStatus = value.followStatus
        val isSelf = value.isSelf
        // Both values come from the same emitted object, so the fragment always gets a matching
        // pair for one emission.
        fragment.handleFollowButtonState(followStatus, isSelf)
        Unit
    }
}

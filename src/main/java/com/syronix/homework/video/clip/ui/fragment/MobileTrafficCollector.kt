/*
 * Shows a toast about playing video on mobile data at most once per rolling 24 hours. Only
 * NetWorkState.MOBILE emissions start the check, and only when NetUtil also reports a mobile
 * connection. The shown-state lives on hostApi.zmsEngineWrapper as isMobileTipsFirstFlag and
 * everyDayTimeStamp, so it is shared with anything else holding that wrapper.
 */
package com.syronix.homework.video.clip.ui.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.toast.ToastUtils
import com.syronix.homework.video.clip.utils.NetUtil
import com.syronix.homework.video.clip.utils.NetWorkState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 流量播放每日提示
 */
class MobileTrafficCollector(private val fragment: ShortVideoFragment) : FlowCollector<NetWorkState> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // 取得 emit 的续体，一并交给 Robust 补丁入口
    override suspend fun emit(value: NetWorkState) = suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(value, continuation), this, changeQuickRedirect,
            false, 37954, arrayOf<Class<*>>(Any::class.java, Continuation::class.java), Any::class.java
        )
        if (patchProxyResult.isSupported) return@suspendCoroutineUninterceptedOrReturn patchProxyResult.result

        // Every other NetWorkState is ignored, and the stored timestamp stays as it was.
        if (value is NetWorkState.MOBILE) {
            if (NetUtil.isMobileConnected(fragment.context?.applicationContext)) {
                val hostApi = fragment.hostApi
                // A missing host or engine wrapper skips the tip silently, with no state written.
                if (hostApi != null) {
                    val engineWrapper = hostApi.zmsEngineWrapper
                    if (engineWrapper != null) {
                        // A flag of -1 means no tip has been shown yet. Setting it to 1 sends
                        // later emissions down the 24-hour branch.
                        if (engineWrapper.isMobileTipsFirstFlag == -1) {
                            engineWrapper.isMobileTipsFirstFlag = 1
                            engineWrapper.everyDayTimeStamp = System.currentTimeMillis()
                            ToastUtils.showToast("正在使用流量播放视频")
                        } else {
                            val currentTimeMillis = System.currentTimeMillis()
                            // The window is 86,400,000 ms, which fits in Int. It counts from the
                            // last toast, not from midnight. For example, with a toast at 10:00, a
                            // mobile emission at 09:59 the next day shows nothing, and one at
                            // 10:01 shows the toast and resets the stamp.
                            if (currentTimeMillis - (engineWrapper.everyDayTimeStamp.toLong()) > 24 * 3600 * 1000) {
                                engineWrapper.everyDayTimeStamp = System.currentTimeMillis()
                                ToastUtils.showToast("正在使用流量播放视频")
                            }
                        }
                    }
                }
            }
        }
        Unit
    }
}

/*
 * Records player performance timings through BehaviorService. performanceAbLog reads the
 * render-optimisation AB value from the player UI router and chooses a biz label: "1" maps to
 * VPP_NORMAL and "2" maps to VPP_OPT. For any other value, or a missing router, it records
 * nothing.
 */
package com.dradenor.sdk.player.ui

import android.text.TextUtils
import com.dradenor.router.ServiceFactory
import com.dradenor.sdk.player.ui.router.PlayerRouterUtils
import behavior.BehaviorService

object VideoPerformance {

    private const val VPP_NORMAL = "vPP_normal"
    private const val VPP_OPT = "vpp_opt"

    const val T1 = 1
    const val T2 = 2
    const val T3 = 3
    const val T4 = 4
    const val T5 = 5

    const val TAG = "downloadEventBus"

    const val VIDEO_PLAYER_PERFORMANCE = "videoPlayerPerformance"

    const val RD_PLAYER_TOTAL_TIME = "RD_PLAYER_TOTAL_TIME"

    @JvmStatic
    fun performanceAbLog(step: Int, duration: Long) {
        // A null router gives a null value here, and TextUtils.equals then returns false, so no
        // label is chosen.
        if (TextUtils.equals("1", PlayerRouterUtils.getPlayerUIRouter()?.getRenderOptAbTestValue())) {
            performanceLog(VPP_NORMAL, step, duration)
        } else if (TextUtils.equals("2", PlayerRouterUtils.getPlayerUIRouter()?.getRenderOptAbTestValue())) {
            performanceLog(VPP_OPT, step, duration)
        }
    }

    @JvmStatic
    fun performanceLog(biz: String, step: Int, duration: Long) {
        val service = ServiceFactory.getService(BehaviorService::class.java)
        if (service != null) {
            // The duration is sent as a decimal string, so 350L is recorded as "350". Nothing
            // happens when the service is not registered.
            service!!.recordBehavior(biz, step, duration.toString())
        }
    }
}

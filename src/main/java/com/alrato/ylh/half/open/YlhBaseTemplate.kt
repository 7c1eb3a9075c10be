/*
 * Holds a loaded native ad and its render model inside a flow ad controller, and can turn off the
 * SDK's shake interaction on the ad's view. downgrade runs on the main thread, gets a search root
 * from shakeSearchRoot and passes it to YlhShakeStructureLocator. The inherited flags
 * hasDestroyed, hasDowngraded and needDowngrade gate this, so once a downgrade succeeds it is not
 * repeated.
 */
package com.alrato.ylh.half.open

import android.view.ViewGroup
import android.view.ViewParent
import app.splash2.BaseFlowAdController
import com.alrato.ylh.util.YlhShakeStructureLocator
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.util.MainThreadUtil
import com.homework.alrato.util.AlraToLog
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.managers.status.SDKStatus
import debug.DebugConfig

open class YlhBaseTemplate(val ad: NativeUnifiedADData, renderModel: RenderModel, adSlot: AdSlot) :
    BaseFlowAdController<AdSlot>(
        adSlot
    ) {
    val renderModel: RenderModel

    init {
        this.renderModel = renderModel
    }

    override fun downgrade() {
        MainThreadUtil.runOnMainThread {
            // needDowngrade stays true when the locator fails, for example with "view_not_ready"
            // while adView is still null, so the request stays pending; on success both flags flip
            // and optimizeStatus is reset to 0.
            if (!hasDestroyed.get() && !hasDowngraded) {
                needDowngrade = true
                val result: YlhShakeStructureLocator.Result = disableSdkShakeResult()
                if (result.success) {
                    hasDowngraded = true
                    needDowngrade = false
                    optimizeStatus = 0
                }
                if (DebugConfig.isDebug) {
                    AlraToLog.logDebug(
                        ("YLH 摇一摇降级"
                                + " success=" + result.success
                                + ", reason=" + result.reason
                                + ", handlers=" + result.bindingCount
                                + ", cacheHit=" + result.cacheHit
                                + ", costMs=" + result.costMs
                                + ", pluginVersion=" + SDKStatus.getPluginVersion()
                                + ", adId=" + adSlot.adPos.adId
                                + ", codePosId=" + adSlot.adCodePos.codePosId)
                    )
                }
            }
        }
    }

    private fun disableSdkShakeResult(): YlhShakeStructureLocator.Result {
        // With no root there is nothing to search, so a failed Result is returned at once;
        // otherwise a new locator is made on every call.
        val root: ViewGroup = shakeSearchRoot()
            ?: return YlhShakeStructureLocator.Result(false, "view_not_ready")
        return YlhShakeStructureLocator().disable(root)
    }

    fun disableSdkShake() {
        // The Result is dropped; unlike downgrade, this neither switches threads nor reads or
        // updates the flags.
        disableSdkShakeResult()
    }

    // Prefers the SDK's NativeAdContainer wrapping the ad view as the search root.
    open fun shakeSearchRoot(): ViewGroup? {
        val current = adView
        // Before adView is set this returns null; if the parent is not the SDK container, adView
        // itself is the root.
        if (current != null) {
            val parent: ViewParent? = current.parent
            if (parent is NativeAdContainer) {
                return parent
            }
            return current
        }
        return null
    }
}

/*
 * Holds a loaded native ad response and its render model for a flow ad slot, extending the shared
 * flow controller; downgrade only logs the slot's ad and code position IDs.
 */
package com.alrato.baidu.half.open

import android.view.View
import com.baidu.mobads.sdk.api.NativeResponse
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.util.AlraToLog
import debug.DebugConfig
import app.splash2.BaseFlowAdController

open class BaiduBaseTemplate(val ad: NativeResponse,
                             val renderModel: RenderModel,
                             adSlot: AdSlot): BaseFlowAdController<AdSlot>(adSlot) {

    var shakeContainerView: View ?= null

    //当前自动播放是否受限
    var autoPlayLimited = false


    override fun downgrade() {
        // With the debug flag off, downgrade has no effect.
        if (DebugConfig.debugEnabled) {
            AlraToLog.logError(
                "BD 降级摇一摇" +
                        "${adSlot.adPos.adId} :${adSlot.adCodePos.codePosId}"
            )
        }
    }
}

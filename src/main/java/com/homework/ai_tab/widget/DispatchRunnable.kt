/*
 * Runs one of two calls chosen by kind. Kind 0 passes action and array to
 * AiBottomDrawView.adjustDrawSize, and any other kind passes them to AdAdapter.applyDisplayConfig;
 * arguments of the wrong type throw at the casts.
 */
package com.homework.ai_tab.widget

import app.data.DisplayConfig
import com.homework.ai_tab.bean.DrawToolData
import ad.alrato.AdAdapter

class DispatchRunnable(val kind: Int, val action : Any?, val array : Any?): Runnable {
    // 按 kind 分发到对应的处理
    override fun run() {
        when(kind){
            0 -> AiBottomDrawView.adjustDrawSize(action as DrawToolData?, array as AiBottomDrawView)
            else -> AdAdapter.applyDisplayConfig(action as AdAdapter, array as DisplayConfig)
        }
    }
}

/*
 * Interstitial ad spot built on BaseAlraToSpot that exposes a mute flag and a maximum duration,
 * and tears itself down as soon as an adapter reports the ad closed.
 */
package com.homework.alrato.interstitial

import android.app.Activity
import com.homework.alrato.AdFormat
import com.homework.alrato.core.BaseAlraToSpot
import com.homework.alrato.model.CodePos
import com.homework.alrato.util.AlraToLog

/**
 * 插屏广告入口
 */
class AlraToInterstitial(activity: Activity?, listener: InterstitialListener?) : BaseAlraToSpot(activity, listener, AdFormat.INTERSTITIAL), InterstitialSettings {

    /**
     * 视频广告静音控制 默认静音
     */
    var videoMute = true
        get() = field

    override var maxDuration = 60

    override fun destroy() {
        AlraToLog.logInfoLazy { "摧毁插屏所有代码位" }
        super.destroy()
    }

    override fun adapterDidClose(codePos: CodePos?) {
        super.adapterDidClose(codePos)
        // Runs after the base close handling and destroys every code position, so a closed
        // interstitial cannot be shown again.
        destroy()
    }

    /**
     * Reports videoMute, which is true unless changed.
     */
    override fun getMutedState(): Boolean {
        return videoMute
    }
}

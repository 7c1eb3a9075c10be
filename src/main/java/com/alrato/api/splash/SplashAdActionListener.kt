/*
 * Callbacks for a splash ad's host: exposure, click, show over, render result, skip.
 */
package com.alrato.api.splash

import com.homework.alrato.model.local.ClickExtraInfo

interface SplashAdActionListener {

    fun onAdExposure()

    fun onAdClick(extraInfo: ClickExtraInfo)

    fun onAdShowOver()

    fun onRenderSuccess()

    fun onRenderFail(code: Int, msg: String?)

    fun onSkippedAd()
}

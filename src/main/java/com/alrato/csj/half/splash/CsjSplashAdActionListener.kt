/*
 * Callbacks for a splash ad's show end, exposure, click, skip and render result.
 */
package com.alrato.csj.half.splash

interface CsjSplashAdActionListener {
    fun onAdShowOver()
    fun onAdExposure()
    fun onAdClick()
    fun onSkippedAd()

    fun onRenderFail(errorCode: Int, errorMsg: String?)
    fun onRenderSuccess()
}

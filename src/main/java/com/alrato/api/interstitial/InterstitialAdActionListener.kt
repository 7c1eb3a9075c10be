/*
 * Callbacks for an interstitial ad's host: render success or failure with code, exposure, close,
 * click.
 */
package com.alrato.api.interstitial

import com.homework.alrato.model.local.ClickExtraInfo

interface InterstitialAdActionListener {

    fun onAdRenderSuccess()

    fun onAdRenderFail(code: Int, msg: String)

    fun onAdExposure()

    fun onAdClosed()

    fun onAdClick(extraInfo: ClickExtraInfo)
}

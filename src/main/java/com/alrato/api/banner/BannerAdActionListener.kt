/*
 * Callbacks reporting a banner ad's clicks, exposures, closing, and render failures.
 */
package com.alrato.api.banner

interface BannerAdActionListener {
    fun onAdClick()
    fun onAdExposure()
    fun onAdClose()
    fun onAdRenderFail(code: Int, message: String?)
}

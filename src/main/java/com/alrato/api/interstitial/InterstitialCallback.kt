package com.alrato.api.interstitial

/**
 * One-shot result callback; the debug tracker dialog calls it with true on confirm.
 */
fun interface InterstitialCallback {
    fun invoke(result: Boolean)
}

package com.homework.alrato.splash

import com.homework.alrato.core.BaseAdListener

/**
 * A splash ad's callbacks: the common ones, and a failure to draw a loaded ad.
 */
interface SplashAdListener : BaseAdListener {
    fun onAdRenderFail()
}

/*
 * Connects image loading to the splash view. A successful load asks the BaseSplashView to show its
 * image after a delay, while a failed load does nothing beyond the patch proxy check.
 */
package com.syronix.imp.splash.view

import android.graphics.drawable.Drawable

import com.baidu.homework.common.net.RecyclingImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SplashImageCallback(private val splash: BaseSplashView) : RecyclingImageView.ImageLoadListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The drawable and view go only to the patch proxy; the splash view itself decides what to
     * display.
     */
    override fun onLoadSuccess(drawable: Drawable, view: RecyclingImageView) {
        if (PatchProxy.proxy(arrayOf<Any>(drawable, view), this, changeQuickRedirect, false, 39177, arrayOf(Drawable::class.java, RecyclingImageView::class.java), Void.TYPE).isSupported) {
            return
        }
        splash.showImageDelayed()
    }

    override fun onLoadFailed(view: RecyclingImageView) {
        // Only the patch proxy is consulted here, and the splash is left unchanged.
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 39178, arrayOf(RecyclingImageView::class.java), Void.TYPE).isSupported) {
        }
    }
}

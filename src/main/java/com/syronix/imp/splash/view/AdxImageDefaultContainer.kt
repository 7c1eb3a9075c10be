/*
 * Splash image container that keeps all of AdxImageContainer's behaviour and only supplies the
 * default image layout.
 */
package com.syronix.imp.splash.view

import android.app.Activity
import com.syronix.imp.R
import com.syronix.imp.splash.SplashAd
import com.syronix.imp.splash.SplashCloseListener

internal class AdxImageDefaultContainer(
    activity: Activity?,
    useAdxImageInteraction: Boolean,
    closeListener: SplashCloseListener?,
    splash: SplashAd?
) : AdxImageContainer(activity, useAdxImageInteraction, closeListener, splash) {

    override val layoutId: Int
        get() = R.layout.layout_splash_adx_image_default
}

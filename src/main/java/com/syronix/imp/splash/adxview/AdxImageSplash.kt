/*
 * Image-only ADX splash that supplies just its layout, splash_adx; it overrides nothing else, so
 * every other behaviour comes from AdxSplashBase.
 */
package com.syronix.imp.splash.adxview

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.imp.R
import com.syronix.imp.splash.AdxSplashAd
import com.syronix.imp.splash.SplashCloseListener

class AdxImageSplash
  constructor(
    activity: Activity?,
    isCold: Boolean,
    closeListener: SplashCloseListener?,
    splash: AdxSplashAd?
) : AdxSplashBase(activity, isCold, closeListener, splash) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getLayoutId(): Int {
        return R.layout.splash_adx
    }
}

/*
 * A splash view that behaves exactly like AdxSplashAdView except that showAd inflates the
 * big-button layout.
 */
package com.syronix.imp.splash.adxview;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.imp.R;
import com.syronix.imp.splash.AdxSplashAd;
import com.syronix.imp.splash.SplashCloseListener;

public class AdxBigButtonSplashAdView extends AdxSplashAdView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdxBigButtonSplashAdView(Activity activity, boolean isFromNetwork, SplashCloseListener splashListener, AdxSplashAd splashParams) {
        super(activity, isFromNetwork, splashListener, splashParams);
    }

    @Override
    public int getLayoutId() {
        // This layout must keep every view id that showAd and showSkipText look up, and the
        // AnimationDrawable background that showAd starts.
        return R.layout.splash_adx_img_big_anim_btn;
    }
}

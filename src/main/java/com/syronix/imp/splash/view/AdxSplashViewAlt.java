/*
 * Same splash ad view as AdxSplashView, except that getLayoutId returns splash_ad_alt, so bindAd
 * builds the alternate layout, which must carry the same view ids.
 */
package com.syronix.imp.splash.view;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.imp.splash.AdxSplashPresenter;
import com.syronix.imp.splash.SplashCloseListener;
import com.syronix.imp.splash.R;

public final class AdxSplashViewAlt extends AdxSplashView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.syronix.imp.splash.view.AdxSplashView
    public final int getLayoutId() {
        return R.layout.splash_ad_alt;
    }

    public AdxSplashViewAlt(Activity activity, boolean isCache, SplashCloseListener listener, AdxSplashPresenter config) {
        super(activity, isCache, listener, config);
    }
}

/*
 * Splash view built on BaseSplashView that inflates the splash_ad_legacy layout through its
 * getLayoutId override and passes its constructor arguments unchanged to the parent.
 */
package com.syronix.imp.splash.view;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.imp.splash.AdxSplashPresenter;
import com.syronix.imp.splash.SplashCloseListener;
import com.syronix.imp.splash.R;

public final class AdxSplashViewLegacy extends BaseSplashView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.syronix.imp.splash.view.BaseSplashView
    public final int getLayoutId() {
        return R.layout.splash_ad_legacy;
    }

    public AdxSplashViewLegacy(Activity activity, boolean isCache, SplashCloseListener listener, AdxSplashPresenter config) {
        super(activity, isCache, listener, config);
    }
}

/*
 * Holds one AdxSplashView; tryShow stores it as the controller of the SplashImageState built for
 * the shrink animation.
 */
package com.syronix.imp.splash;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 持有闪屏控件的引用。
 */
public final class SplashViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdxSplashView splashView;

    public SplashViewHolder(AdxSplashView splashView) {
        this.splashView = splashView;
    }
}

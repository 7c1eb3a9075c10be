/*
 * Matches NoOpSplashListener: every SplashAdCallback method does nothing except onExtraInfo, which
 * only passes its argument to PatchProxy under its own id.
 */
package com.homework.alrato.splash.tool;

import com.homework.alrato.flow.AlraToExtraInfo;
import com.homework.alrato.splash.SplashAdCallback;
import com.homework.alrato.util.AdError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoOpSplashListenerAlt implements SplashAdCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onAdLoaded(AdError adError2) {
    }

    @Override
    public final void onExtraInfo(AlraToExtraInfo alraToExtraInfo) {
        // The returned result is never read, so a supported call and an unsupported one both just
        // return.
        PatchProxy.proxy(new Object[]{alraToExtraInfo}, this, changeQuickRedirect, false, 29937, new Class[]{AlraToExtraInfo.class}, Void.TYPE);
    }

    @Override
    public final void onAdError(AdError adError2) {
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClose() {
    }

    @Override
    public final void onAdExposure() {
    }
}

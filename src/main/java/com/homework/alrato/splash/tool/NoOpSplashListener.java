/*
 * Implements every SplashAdCallback method as a no-op, for places that require a callback but need
 * no splash events handled. Only onExtraInfo does anything: it hands its argument to PatchProxy.
 */
package com.homework.alrato.splash.tool;

import com.homework.alrato.flow.AlraToExtraInfo;
import com.homework.alrato.splash.SplashAdCallback;
import com.homework.alrato.util.AdError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoOpSplashListener implements SplashAdCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onAdLoaded(AdError adError2) {
    }

    @Override
    public final void onExtraInfo(AlraToExtraInfo alraToExtraInfo) {
        // The PatchProxy result is ignored, so the method ends the same way whether or not the
        // call is reported as supported.
        PatchProxy.proxy(new Object[]{alraToExtraInfo}, this, changeQuickRedirect, false, 29936, new Class[]{AlraToExtraInfo.class}, Void.TYPE);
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

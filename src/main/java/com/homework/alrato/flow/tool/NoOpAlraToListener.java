package com.homework.alrato.flow.tool;

import android.view.View;

import ad.flow2.AdFreeSpotListener;
import app.data.AdEventData;
import com.homework.alrato.flow.AlraToExtraInfo;
import com.homework.alrato.util.AdError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Listener that ignores every ad event. AlraToLauncher gives it to the view copies it builds for
 * preloading, so those copies report nothing to a real listener.
 */
public final class NoOpAlraToListener implements AdFreeSpotListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // ad.flow2.AdFreeSpotListener
    public final void onAdClicked() {
    }

    @Override // ad.flow2.AdFreeSpotListener
    public final void onAdClose() {
    }

    @Override // ad.flow2.AdFreeSpotListener
    public final void onAdError(AdError adError2) {
    }

    @Override // ad.flow2.AdFreeSpotListener
    public final void onAdExposure() {
    }

    @Override // ad.flow2.AdFreeSpotListener
    public final void onAdLoaded(AdError adError2) {
    }

    @Override // ad.flow2.AdFreeSpotListener
    public final void onAdRenderSuccess(View view) {
    }

    @Override // ad.flow2.AdFreeSpotListener
    public final void onExtraInfo(AlraToExtraInfo alraToExtraInfo) {
        // This is the only callback with a patch hook, so a patch can still receive the extra
        // info.
        if (PatchProxy.proxy(new Object[]{alraToExtraInfo}, this, changeQuickRedirect, false, 29620, new Class[]{AlraToExtraInfo.class}, void.class).isSupported) {
            return;
        }
    }

    @Override // ad.flow2.AdFreeSpotListener
    public final void onVipAdFreeClick() {
    }

    @Override // ad.flow2.AdFreeSpotListener
    public final void showAdFreeDialog(AdEventData adEventData) {
    }
}

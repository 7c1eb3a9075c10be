package com.dradenor.custom.gdt;

import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * One template ad of the network: the network renders its view; GdtZybNative reports the view's
 * render, exposure, click and close through it.
 */
public class GdtZybNativeExpressAd extends GMCustomNativeAd {
    private final NativeExpressADView expressView;
    private final GMAdSlotNative adSlot;

    public GdtZybNativeExpressAd(NativeExpressADView expressView, GMAdSlotNative adSlot) {
        this.expressView = expressView;
        this.adSlot = adSlot;
    }

    @Override
    public void onDestroy() {
        expressView.destroy();
    }
}

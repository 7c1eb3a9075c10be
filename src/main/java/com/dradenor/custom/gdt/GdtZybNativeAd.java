package com.dradenor.custom.gdt;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One self-rendered ad of the network, handed to the mediation layer by GdtZybNative.
 */
public class GdtZybNativeAd extends GMCustomNativeAd {
    private final Context context;
    private final NativeUnifiedADData adData;
    private final GMAdSlotNative adSlot;

    public GdtZybNativeAd(Context context, NativeUnifiedADData adData, GMAdSlotNative adSlot) {
        this.context = context;
        this.adData = adData;
        this.adSlot = adSlot;
    }
}

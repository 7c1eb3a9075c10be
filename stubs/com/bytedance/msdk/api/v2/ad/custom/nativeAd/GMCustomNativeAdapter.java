// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): base of a
// custom network's native ads.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.base.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

public abstract class GMCustomNativeAdapter extends GMCustomBaseAdapter {
    public abstract void load(Context context, GMAdSlotNative adSlot, GMCustomServiceConfig serviceConfig);

    /** Self-rendered ads: the app draws them from their material. */
    public boolean isNativeAd() {
        return true;
    }

    /** Template ads: the network renders them. */
    public boolean isExpressRender() {
        return false;
    }

    public final void callLoadSuccess(List<? extends GMCustomNativeAd> ads) {
    }
}

// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): one ad a custom
// network adapter hands over. The call* methods report the ad's events to the mediation layer,
// which this stand-in does not have.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.view.View;

public abstract class GMCustomNativeAd {
    private double biddingPrice;

    public void setBiddingPrice(double price) {
        biddingPrice = price;
    }

    public final void callNativeRenderSuccess(float width, float height) {
    }

    public final void callNativeRenderFail(View view, String msg, int code) {
    }

    public final void callNativeAdShow() {
    }

    public final void callNativeAdClick() {
    }

    public void onDestroy() {
    }
}

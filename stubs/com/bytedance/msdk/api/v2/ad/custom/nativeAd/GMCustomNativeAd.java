// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): one ad a custom
// network adapter hands over.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

public abstract class GMCustomNativeAd {
    private double biddingPrice;

    public void setBiddingPrice(double price) {
        biddingPrice = price;
    }
}

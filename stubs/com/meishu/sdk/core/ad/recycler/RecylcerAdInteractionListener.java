// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): events of a shown
// feed ad.
package com.meishu.sdk.core.ad.recycler;

public interface RecylcerAdInteractionListener {
    void onAdClicked();

    void onAdExposure();

    void onAdClosed();

    void onAdRenderFailed();
}

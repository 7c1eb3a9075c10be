// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): events of a shown ad.
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();

    void onAdExposure();

    void onAdClosed();
}

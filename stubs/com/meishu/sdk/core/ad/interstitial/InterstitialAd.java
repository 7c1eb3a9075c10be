// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): a loaded
// interstitial; the stand-in never loads one.
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;

import com.meishu.sdk.core.loader.InteractionListener;

public interface InterstitialAd {
    void setInteractionListener(InteractionListener listener);

    void showAd(Activity activity);
}

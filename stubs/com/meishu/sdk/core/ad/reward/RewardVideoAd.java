// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): a loaded reward
// video; the stand-in never loads one.
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;

import com.meishu.sdk.core.loader.InteractionListener;

public interface RewardVideoAd {
    void setMediaListener(RewardAdMediaListener listener);

    void setInteractionListener(InteractionListener listener);

    void showAd(Activity activity);

    void destroy();
}

// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): reward video play
// events.
package com.meishu.sdk.core.ad.reward;

public interface RewardAdMediaListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError();
}

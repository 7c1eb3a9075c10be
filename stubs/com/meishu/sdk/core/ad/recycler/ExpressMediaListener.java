// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): video events of a
// feed ad.
package com.meishu.sdk.core.ad.recycler;

public interface ExpressMediaListener {
    void onVideoLoaded();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(int code, String message);
}

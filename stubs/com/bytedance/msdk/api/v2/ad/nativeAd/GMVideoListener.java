// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): ad video events.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

public interface GMVideoListener {
    void onProgressUpdate(long current, long duration);

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(AdError error);

    void onVideoStart();
}

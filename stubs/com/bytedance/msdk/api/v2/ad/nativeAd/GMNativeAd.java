// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): a loaded native
// ad; the stand-in never loads one.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

public interface GMNativeAd {
    boolean isReady();

    boolean hasDislike();

    void setDislikeCallback(Activity activity, GMDislikeCallback callback);

    void setNativeAdListener(GMNativeExpressAdListener listener);

    void setVideoListener(GMVideoListener listener);

    View getExpressView();

    void render();

    void destroy();
}

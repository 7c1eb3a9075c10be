// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): a loaded splash;
// the stand-in never loads one.
package com.meishu.sdk.core.ad.splash;

import android.view.ViewGroup;

import com.meishu.sdk.core.ad.SdkAdData;
import com.meishu.sdk.core.loader.InteractionListener;

public interface ISplashAd<T extends SdkAdData> {
    T getData();

    void setInteractionListener(InteractionListener listener);

    void showAd(ViewGroup container);
}

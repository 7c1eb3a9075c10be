// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): a loaded banner;
// the stand-in never loads one.
package com.meishu.sdk.core.ad.banner;

import android.view.ViewGroup;

import com.meishu.sdk.core.loader.InteractionListener;

public interface IBannerAd {
    void setInteractionListener(InteractionListener listener);

    void showAd(ViewGroup container);
}

// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): base of a
// custom network's rewarded video.
package com.bytedance.msdk.api.v2.ad.custom.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.base.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/**
 * Reports nothing: every call* method has an empty body here, so no load, show, reward or close
 * event reaches a mediation layer, unlike the real SDK, which forwards them.
 */
public abstract class GMCustomRewardAdapter extends GMCustomBaseAdapter {
    public abstract void load(Context context, GMAdSlotRewardVideo adSlot, GMCustomServiceConfig serviceConfig);

    public abstract void showAd(Activity activity);

    public abstract GMAdConstant.AdIsReadyStatus isReadyStatus();

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public final void callLoadSuccess() {
    }

    public final void callLoadSuccess(double ecpm) {
    }

    public final void callAdVideoCache() {
    }

    public final void callRewardedAdShow() {
    }

    public final void callRewardVerify(RewardItem item) {
    }

    public final void callRewardClick() {
    }

    public final void callRewardVideoComplete() {
    }

    public final void callRewardedAdClosed() {
    }
}

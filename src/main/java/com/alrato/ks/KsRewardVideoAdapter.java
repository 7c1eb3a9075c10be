/*
 * Adapts the KsAdSDK reward video ad to BaseRewardVideoAdapter with the same load-then-show flow.
 * doLoadAD prepares a cached KsScene, requests reward videos and keeps the first one. doShowAD
 * plays that ad with this object as its interaction listener. Playback callbacks drive the base
 * class's click, exposure, close and failure handling, while play end, skip-to-end and reward
 * verification are forwarded to the AdItem2 setting's report methods with the current codePos.
 */
package com.alrato.ks;

import android.app.Activity;
import android.text.TextUtils;

import com.homework.alrato.core.BaseRewardVideoAdapter;
import com.homework.alrato.result.AdItem2;
import com.homework.alrato.util.AlraToLog;
import com.homework.alrato.util.MainThreadUtil;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.lang.ref.SoftReference;
import java.util.List;

public class KsRewardVideoAdapter extends BaseRewardVideoAdapter implements KsRewardVideoAd.RewardAdInteractionListener {

    private KsRewardVideoAd rewardVideoAd;
    /**
     * Built lazily by whichever of doLoadAD or getBiddingToken runs first and then reused, so
     * later calls keep the first position id.
     */
    private KsScene ksScene;
    /**
     * Kept alongside the base class copy so the reward callbacks can call its report methods; it
     * may be null, so each use is guarded.
     */
    private final AdItem2 setting;

    public KsRewardVideoAdapter(SoftReference<Activity> activityRef, AdItem2 setting) {
        super(activityRef, setting);
        this.setting = setting;
    }

    @Override
    protected void doLoadAD() {
        AlraToKsManager.initKsSdk();
        if (ksScene == null) {
            ksScene = new KsScene.Builder(MainThreadUtil.parseLongSafe(codePos.codePosId)).build();
        }
        // The bid response is attached only when bid data exists and is non-empty.
        if (codePos.thirdInfoRes != null && !TextUtils.isEmpty(codePos.thirdInfoRes.data)) {
            ksScene.setBidResponseV2(codePos.thirdInfoRes.data);
        }
        KsAdSDK.getLoadManager().loadRewardVideoAd(ksScene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                AlraToLog.logDebug(TAG + " onError ");
                handleFailed(code, msg);
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                // Only logged; the ad is taken from onRewardVideoAdLoad instead.
                AlraToLog.logInfo(TAG + "onRewardVideoResult  ");
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                AlraToLog.logInfo(TAG + " onRewardVideoAdLoad");
                // Only the first ad is kept; a null or empty list, or a null first element, fails
                // with code 9901 and an empty message.
                if (adList != null && adList.size() != 0 && adList.get(0) != null) {
                    rewardVideoAd = adList.get(0);
                    handleSucceed();
                } else {
                    handleFailed("9901", "");
                }
            }
        });
    }

    @Override
    public String getBiddingToken(String sdkPosId) {
        AlraToKsManager.initKsSdk();
        if (ksScene == null) {
            ksScene = new KsScene.Builder(MainThreadUtil.parseLongSafe(sdkPosId)).build();
        }
        return KsAdSDK.getLoadManager().getBidRequestTokenV2(ksScene);
    }

    @Override
    protected void doShowAD() {
        // Does nothing until a load has succeeded and stored an ad.
        if (rewardVideoAd != null) {
            rewardVideoAd.setRewardAdInteractionListener(this);
            // Registering the listener just before showing routes all the interaction callbacks
            // below to this adapter.
            rewardVideoAd.showRewardVideoAd(getActivity(), AlraToKsManager.rewardVideoConfig);
        }
    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void onAdClicked() {
        AlraToLog.logInfo(TAG + " onAdClicked");
        handleClick();
    }

    @Override
    public void onPageDismiss() {
        // Page dismissal marks the close here, since this listener has no separate close callback.
        AlraToLog.logInfo(TAG + " onPageDismiss");
        handleClose();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        AlraToLog.logInfo(TAG + " onVideoPlayError,code = " + code + ",extra = " + extra);
        // The message carries the SDK code and extra, so the reported failure keeps the playback
        // details.
        handleFailed("9904", " onVideoPlayError,code = " + code + ",extra = " + extra);
    }

    @Override
    public void onVideoPlayEnd() {
        AlraToLog.logInfo(TAG + " onVideoPlayEnd");
        if (setting != null) {
            setting.reportExpose(this.codePos);
        }
    }

    @Override
    public void onVideoSkipToEnd(long l) {
        AlraToLog.logInfo(TAG + " onVideoSkipToEnd，l=" + l);
        if (setting != null) {
            setting.reportLoad(this.codePos);
        }
    }

    @Override
    public void onVideoPlayStart() {
        AlraToLog.logInfo(TAG + " onVideoPlayStart");
        // Exposure is counted when playback starts, not when it ends.
        handleExposure();
    }

    @Override
    public void onRewardVerify() {
        AlraToLog.logInfo(TAG + " onRewardVerify");
        if (setting != null) {
            setting.reportClick(this.codePos);
        }
    }

    @Override
    public void onRewardStepVerify(int taskType, int currentTaskStatus) {
        // Step and extra reward callbacks only log and report nothing.
        AlraToLog.logInfo(TAG + " onRewardStepVerify , taskType :" + taskType + "，currentTaskStatus = " + currentTaskStatus);
    }

    @Override
    public void onExtraRewardVerify(int extraRewardType) {
        AlraToLog.logInfo(TAG + " onExtraRewardVerify , extraRewardType :" + extraRewardType);
    }
}

/*
 * Adapts the ad SDK's reward video loader to RewardAdapterBase. doLoadAD initializes the SDK and
 * loads an ad. onAdReady keeps the ad and registers this adapter as both its media and its
 * interaction listener, and doShowAD plays it on the current activity. Cached, ready, error,
 * click, exposure and close go to the base class's handle methods. Skip, completion and reward are
 * passed to rewardSetting together with the code position.
 */
package com.alrato.ms;

import android.app.Activity;

import com.homework.fastad.c.RewardAdapterBase;
import com.homework.fastad.e.RewardResult;
import com.homework.fastad.e.RewardSetting;
import com.homework.alrato.util.AlraToLog;
import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.reward.RewardAdEventListener;
import com.meishu.sdk.core.ad.reward.RewardAdMediaListener;
import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;

import java.lang.ref.SoftReference;
import java.util.Map;

/**
 * 美数SDK 激励视频广告
 */
public class MSRewardVideoAdapter extends RewardAdapterBase
        implements RewardAdEventListener, RewardAdMediaListener,
        InteractionListener {
    // 是否使用SurfaceView
    private boolean useSurfaceView = false;
    /**
     * Set in onAdReady; doShowAD and doDestroy act only when it is non-null.
     */
    private RewardVideoAd mRewardVideoAd;

    public MSRewardVideoAdapter(
            SoftReference<Activity> softActivity,
            RewardSetting setting) {
        super(softActivity, setting);
        // With a null setting the default of false is kept.
        if(setting!=null){
            useSurfaceView = setting.isUseSurfaceView();
        }
    }

    @Override
    protected void doLoadAD() {
        AlraToMSManager.initMSSDK();
        MsAdSlot slot = new MsAdSlot.Builder()
                .setPid(codePos.codePosId)  // 代码位Id
                .build();
        // The loader is only a local variable. doDestroy releases the loaded ad, not the loader.
        RewardVideoLoader rewardVideoLoader = new RewardVideoLoader(getActivity(), slot, this);
        if (codePos.thirdInfoRes.bidKey != null) {
            rewardVideoLoader.loadAd(codePos.thirdInfoRes.bidKey);
        } else {
            rewardVideoLoader.loadAd();
        }
    }


    @Override
    protected void doShowAD() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.showAd(getActivity());
        }
    }

    @Override
    public void doDestroy() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
        }
    }

    // 激励视频缓存成功后的回调
    @Override
    public void onVideoCached(RewardVideoAd ad) {
        // Reports caching to the base class as its own event, separate from the handleSucceed call
        // in onAdReady.
        handleCached();
    }


    @Override
    public void onVideoError() {
        // A video error is only logged; no failure is passed to the base class.
        AlraToLog.logError(TAG + "onVideoDownloadFailed");
    }

    @Override
    public void onSkippedVideo() {
        AlraToLog.logInfo(TAG + " onSkip: playScale = ");
        // Skip, completion and reward each check rewardSetting for null, so without a setting they
        // only log.
        if (rewardSetting != null) {
            rewardSetting.onSkipped(codePos);
        }
    }

    // 视频广告暂停时的回调
    @Override
    public void onVideoPause() {

    }

    // 视频广告再次播放时的回调
    @Override
    public void onVideoResume() {

    }

    // 视频广告播放开始时的回调
    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoCompleted() {
        AlraToLog.logInfo(TAG + "playCompletion");
        if (rewardSetting != null) {
            rewardSetting.onCompleted(codePos);
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {
        try {
            AlraToLog.logInfo(TAG + " onReward : rewardVerify = ");
            // An empty RewardResult is sent; nothing from the SDK's map is copied into it.
            // onReward is called before onVerified, and a throw from either one is caught and
            // printed.
            RewardResult result = new RewardResult();
            if (rewardSetting != null) {
                rewardSetting.onReward(result, codePos);
                rewardSetting.onVerified(codePos);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onAdError(AdErrorInfo adErrorInfo) {
        AlraToLog.logError(TAG + "onAdFailed ，reason ：" + adErrorInfo.getMessage());
        handleFailed(adErrorInfo.getCode(), adErrorInfo.getMessage());
    }

    @Override
    public void onAdReady(RewardVideoAd rewardVideoAd) {
        this.mRewardVideoAd = rewardVideoAd;
        // Both listeners are set before handleSucceed, so playback and interaction callbacks from
        // this ad reach the adapter.
        mRewardVideoAd.setMediaListener(this);
        mRewardVideoAd.setInteractionListener(this);
        handleSucceed();
    }
    @Override
    public void onAdClicked() {
        handleClick();
    }

    @Override
    public void onAdExposure() {
        handleExposure();
    }

    @Override
    public void onAdClosed() {
        handleClose();
    }

    @Override
    public String getBiddingToken(String data) {
        AlraToMSManager.initMSSDK();
        return AdSdk.getAdManager().getBuyerId(null);
    }
}

/*
 * Runs a rewarded video through the ad SDK's RewardVideoAD within the BaseRewardVideoAdapter
 * lifecycle, with the adapter acting as the SDK listener. doLoadAD builds and loads the ad, taking
 * the server-side reward flag from the AdItem2 setting and using the bidding constructor when a
 * bid key exists. doShowAD shows the ad only if checkRewardOk passes. Load, cache, exposure,
 * click, close and error callbacks go to the base handlers, while reward and video completion are
 * reported through rewardSetting directly.
 */
package com.alrato.ylh;

import android.app.Activity;
import android.text.TextUtils;

import com.homework.fastad.adapter.BaseRewardVideoAdapter;
import com.homework.alrato.result.AdItem2;
import com.homework.alrato.result.AdResult;
import com.homework.alrato.util.AlraToLog;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class YlhRewardVideoAdapter extends BaseRewardVideoAdapter implements RewardVideoADListener {

    /**
     * Public and assigned in doLoadAD; doShowAD and checkRewardOk read it afterwards.
     */
    public RewardVideoAD rewardVideoAD;

    public YlhRewardVideoAdapter(SoftReference<Activity> activity, AdItem2 rewardSetting) {
        super(activity, rewardSetting);
    }

    @Override
    protected void doLoadAD() {
        AlraToYlhManager.initYlhSDK();
        // The setting's isBidding value becomes the server-side reward flag passed to both
        // constructors; it is false without a setting.
        boolean isServiceSideReward = false;
        if (rewardSetting != null) {
            isServiceSideReward = rewardSetting.isBidding();
        }
        if (codePos.thirdInfoRes != null && !TextUtils.isEmpty(codePos.thirdInfoRes.bidKey)) {
            AlraToLog.logDebug(TAG + ":" + "bidding AD");
            rewardVideoAD = new RewardVideoAD(
                    getActivity(),
                    codePos.codePosId,
                    this,
                    isServiceSideReward,
                    codePos.thirdInfoRes.bidKey);

        } else {
            rewardVideoAD = new RewardVideoAD(
                    getActivity(),
                    codePos.codePosId,
                    this,
                    isServiceSideReward);
        }
        rewardVideoAD.loadAD();
    }

    @Override
    public String getBiddingToken(String cpId) {
        AlraToYlhManager.initYlhSDK();
        return GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap());
    }

    @Override
    protected void doShowAD() {
        // An ad that fails the check is reported as failure 9903 instead of being shown.
        boolean rewardOk = checkRewardOk();
        if (rewardOk) {
            rewardVideoAD.showAD();
        } else {
            handleFailed(new com.homework.alrato.util.AdError("9903", "RewardNotVis"));
        }
    }

    /**
     * Nothing is released here; the ad object stays referenced by the field.
     */
    @Override
    public void doDestroy() {

    }

    @Override
    public void onADLoad() {
        AlraToLog.logInfo( TAG + "onADLoad");
        handleSucceed();
    }

    @Override
    public void onVideoCached() {
        AlraToLog.logInfo( TAG + "onVideoCached");
        // Caching is reported separately from loading, through handleCached.
        handleCached();
    }

    @Override
    public void onADShow() {
        AlraToLog.logInfo( TAG + "onADShow");
    }

    @Override
    public void onADExpose() {
        AlraToLog.logInfo( TAG + "onADExpose");
        handleExposure();
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // A reward first reports a click for the code position, then delivers an AdResult whose
        // extras are the SDK map; exceptions are printed so they do not reach the SDK.
        try {
            AlraToLog.logInfo( TAG + "onReward");
            if (rewardSetting != null) {
                rewardSetting.reportClick(codePos);
                AdResult result = new AdResult();
                result.extras = map;
                rewardSetting.onResult(result, codePos);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADClick() {
        AlraToLog.logInfo( TAG + "onADClick");
        handleClick();
    }

    @Override
    public void onVideoComplete() {
        AlraToLog.logInfo( TAG + "onVideoComplete");
        // Completion is reported to the setting as an exposure for the code position, separately
        // from the handleExposure call in onADExpose.
        if (rewardSetting != null) {
            rewardSetting.reportExpose(codePos);
        }
    }

    @Override
    public void onADClose() {
        AlraToLog.logInfo( TAG + "onADClose");
        handleClose();
    }

    @Override
    public void onError(AdError adError) {
        try {
            // Without an error object the failure uses -1 and a fixed message.
            int errorCode = -1;
            String errorMsg = "default onNoAD";
            if (adError != null) {
                errorCode = adError.getErrorCode();
                errorMsg = adError.getErrorMsg();
            }
            AlraToLog.logError( TAG + "onError");
            handleFailed(errorCode, errorMsg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean checkRewardOk() {
        try {
            // If isValid throws, the exception is printed and the ad counts as showable, so
            // doShowAD goes on to call showAD.
            return rewardVideoAD.isValid();
        } catch (Throwable e) {
            e.printStackTrace();
            return true;
        }
    }
}

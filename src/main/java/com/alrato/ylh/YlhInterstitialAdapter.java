/*
 * Wraps the ad SDK's UnifiedInterstitialAD for the BaseInterstitialAdapter lifecycle, with the
 * adapter itself acting as the SDK listener. doLoadAD initializes the SDK, builds the ad object
 * (using the bid key when present), applies video options from the AdReadiness setting and starts
 * the load. doShowAD then shows the ad if it exists. Receipt reports success, no ad and render
 * failure report failures, and exposure, click and close go to the matching base handlers.
 */
package com.alrato.ylh;

import android.app.Activity;
import android.text.TextUtils;

import com.homework.fastad.adapter.BaseInterstitialAdapter;
import com.homework.alrato.ready.AdReadiness;
import com.homework.alrato.util.AlraToLog;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class YlhInterstitialAdapter extends BaseInterstitialAdapter implements UnifiedInterstitialADListener{

    /**
     * Optional source of video options: its isReady value controls muting and its getErrorCode
     * value sets the maximum video duration.
     */
    private final AdReadiness setting;
    /**
     * Null until doLoadAD runs; show and destroy skip it while it is null.
     */
    private UnifiedInterstitialAD interstitialAD;

    public YlhInterstitialAdapter(SoftReference<Activity> activity, AdReadiness setting) {
        super(activity, setting);
        this.setting = setting;
    }

    @Override
    public void doDestroy() {
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }

    /**
     * 实际加载广告
     */
    @Override
    protected void doLoadAD() {
        AlraToYlhManager.initYlhSDK();
        if (codePos.thirdInfoRes != null && !TextUtils.isEmpty(codePos.thirdInfoRes.bidKey)) {
            AlraToLog.logDebug( TAG + ":" + "bidding AD");
            interstitialAD = new UnifiedInterstitialAD(getActivity(),
                    codePos.codePosId,
                    this,
                    null,
                    codePos.thirdInfoRes.bidKey);
        } else {
            interstitialAD = new UnifiedInterstitialAD(getActivity(),
                    codePos.codePosId,
                    this);
        }

        // setVideoOption dereferences interstitialAD, so it must run after the object is built.
        setVideoOption();
        interstitialAD.loadAD();
    }

    private void setVideoOption() {
        // Without a setting the ad is muted with a maximum duration of 60; with one, for example
        // isReady false and getErrorCode 30, muting is off and the maximum is 30.
        boolean flag = true;
        int time = 60;
        if (setting != null) {
            flag = setting.isReady();
            time = setting.getErrorCode();
        }
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(flag)
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(flag)
                .build();
        interstitialAD.setVideoOption(videoOption);
        interstitialAD.setMaxVideoDuration(time);
    }

    @Override
    public String getBiddingToken(String cpId) {
        AlraToYlhManager.initYlhSDK();
        return GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap());
    }

    /**
     * 实际展示广告
     */
    @Override
    protected void doShowAD() {
        if (interstitialAD != null) {
            interstitialAD.show();
        }
    }

    @Override
    public void onADReceive() {
        AlraToLog.logInfo( TAG + "onADReceive");
        // Success is reported on receipt; onVideoCached only logs, so caching is never reported.
        handleSucceed();
    }

    @Override
    public void onVideoCached() {
        AlraToLog.logInfo( TAG + "onVideoCached");

    }

    @Override
    public void onNoAD(AdError error) {
        try {
            // A missing SDK error falls back to -1 and a fixed message; any exception here is
            // printed rather than thrown back into the SDK.
            int errorCode = -1;
            String errorMsg = "default onNoAD";
            if (error != null) {
                errorCode = error.getErrorCode();
                errorMsg = error.getErrorMsg();
            }
            AlraToLog.logInfo( TAG + "onNoAD " + errorCode + errorMsg);

            handleFailed(new com.homework.alrato.util.AdError(String.valueOf(errorCode), errorMsg));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADOpened() {
        AlraToLog.logInfo( TAG + "onADOpened");

    }

    @Override
    public void onADExposure() {
        AlraToLog.logInfo( TAG + "onADExposure");
        handleExposure();
    }

    @Override
    public void onADClicked() {
        AlraToLog.logInfo( TAG + "onADClicked");
        handleClick();
    }

    @Override
    public void onADLeftApplication() {
        AlraToLog.logInfo(TAG + "onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        AlraToLog.logInfo( TAG + "onADClosed");
        handleClose();
    }

    /**
     * Render success, opening and leaving the application are only logged.
     */
    @Override
    public void onRenderSuccess() {
        AlraToLog.logInfo(TAG + "onRenderSuccess");
    }

    @Override
    public void onRenderFail() {
        AlraToLog.logError(TAG + "onRenderFail");
        // Render failure is reported as a failure with code 9915.
        handleFailed(com.homework.alrato.util.AdError.fromCode("9915"));
    }
}

/*
 * Adapts the ad SDK's splash loader to SplashAdapterBase. doLoadAD sizes the slot from
 * mSplashSetting and asks for one ad, with the skip button shown and the video muted, loaded
 * against adContainer. onAdReady keeps the ad, hooks click and exposure to the base handlers and
 * reports success; after that, doShowAD shows the ad in adContainer. Skip and countdown end go to
 * mSplashSetting with the code position, while present and tick only run the interface defaults.
 */
package com.alrato.ms;

import android.app.Activity;

import com.homework.fastad.c.SplashAdapterBase;
import com.homework.fastad.f.SplashSetting;
import com.homework.alrato.util.AlraToLog;
import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdEventListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;

import java.lang.ref.SoftReference;

/**
 * 美数SDK 开屏广告
 *
 */
public class MSSplashAdapter extends SplashAdapterBase
        implements SplashAdEventListener {
    private SplashAdLoader splashAdLoader;
    private ISplashAd splashAd;

    public MSSplashAdapter(SoftReference<Activity> curActivity,
                           SplashSetting setting_) {
        super(curActivity, setting_);
    }

    @Override
    protected void doLoadAD() {
        AlraToMSManager.initMSSDK();
        MsAdSlot slot = new MsAdSlot.Builder()
                .setWidth(mSplashSetting.getWidth())
                .setHeight(mSplashSetting.getHeight())
                .setPid(codePos.codePosId)
                .setFetchCount(1)
                .setIsHideSkipBtn(false)    //设置是否隐藏开屏跳过按钮
                .setVideoMute(true)         //静音
                .build();

        // adContainer is given to the loader here and given again to showAd in doShowAD. When a
        // bidKey is present, the keyed load is chosen.
        splashAdLoader = new SplashAdLoader(getActivity(),adContainer, slot, this, 5000);
        if (codePos.thirdInfoRes.bidKey != null) {
            splashAdLoader.loadAd(codePos.thirdInfoRes.bidKey);
        } else {
            splashAdLoader.loadAd();
        }
    }

    @Override
    protected void doShowAD() {
        // Expects onAdReady to have stored splashAd before this runs.
        splashAd.showAd(adContainer);
    }


    @Override
    public void onAdPresent(ISplashAd iSplashAD) {

        SplashAdEventListener.super.onAdPresent(iSplashAD);

    }

    /*开屏允许跳过*/
    @Override
    public void onAdSkip(ISplashAd iSplashAD) {
        // The interface default runs first; then the setting is told about the skip for this code
        // position.
        SplashAdEventListener.super.onAdSkip(iSplashAD);
        mSplashSetting.onSkip(codePos);
    }

    /**
     * 开屏倒计时结束
     */
    @Override
    public void onAdTimeOver(ISplashAd iSplashAD) {
        SplashAdEventListener.super.onAdTimeOver(iSplashAD);
        // The end of the countdown is passed to the setting after the interface default runs.
        mSplashSetting.onTimeOver(codePos);
    }


    @Override
    public void onAdTick(long l) {
        SplashAdEventListener.super.onAdTick(l);
    }

    /**
     * 加载失败
     */
    @Override
    public void onAdError(AdErrorInfo adErrorInfo) {
        AlraToLog.logError(TAG + "onAdFailed reason:" + adErrorInfo.getMessage());
        handleFailed(adErrorInfo.getCode(), adErrorInfo.getMessage());
    }


    @Override
    public void onAdReady(ISplashAd iSplashAD) {
        this.splashAd = iSplashAD;
        // Only click and exposure reach the base class. Close is left empty, so the end of the
        // splash is signalled through onAdSkip or onAdTimeOver.
        iSplashAD.setInteractionListener(new InteractionListener() {
            @Override
            public void onAdClicked() {
                AlraToLog.logInfo(TAG + "onAdClick");
                handleClick();
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdExposure() {
                handleExposure();
            }
        });
        handleSucceed();
    }

    @Override
    public void doDestroy() {
        // The loader is nulled after destroy, so a repeated call does nothing.
        if (splashAdLoader != null) {
            splashAdLoader.destroy();
            splashAdLoader = null;
        }
    }

    @Override
    public String getBiddingToken(String data) {
        AlraToMSManager.initMSSDK();
        return AdSdk.getAdManager().getBuyerId(null);
    }

}

/*
 * Adapts the ad SDK's interstitial loader to InterstitialAdapterBase. doLoadAD initializes the SDK
 * and loads an ad for the code position. onAdReady stores the returned ad and registers this
 * adapter as its interaction listener. doShowAD then shows the ad on the current activity. Error,
 * click, exposure and close callbacks are forwarded to the base class's handle methods, with log
 * lines on error, exposure and close.
 */
package com.alrato.ms;

import android.app.Activity;

import com.homework.fastad.c.InterstitialAdapterBase;
import com.homework.fastad.d.InterstitialSetting;
import com.homework.alrato.util.AlraToLog;
import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdEventListener;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;

import java.lang.ref.SoftReference;

/**
 * 美数SDK 插屏广告
 */
public class MSInterstitialAdapter extends InterstitialAdapterBase
        implements InterstitialAdEventListener, InteractionListener {
    private InterstitialAd interstitialAd;
    private InterstitialAdLoader interstitialAdLoader;

    public MSInterstitialAdapter(SoftReference<Activity> curActivity,
                                 InterstitialSetting setting_) {
        super(curActivity, setting_);
    }

    @Override
    protected void doLoadAD() {
        AlraToMSManager.initMSSDK();
        MsAdSlot adSlot = new MsAdSlot.Builder()
                .setPid(codePos.codePosId)
                .setIsClickToClose(true)
                .build();
        interstitialAdLoader = new InterstitialAdLoader(getActivity(), adSlot, this);
        // When the third-party info carries a bidKey, the keyed load is used; otherwise a plain
        // load is made.
        if (codePos.thirdInfoRes.bidKey != null) {
            interstitialAdLoader.loadAd(codePos.thirdInfoRes.bidKey);
        } else {
            interstitialAdLoader.loadAd();
        }
    }

    /**
     * 显示广告
     */
    @Override
    protected void doShowAD() {
        // A show request that arrives before onAdReady has stored an ad does nothing.
        if (interstitialAd != null) {
            interstitialAd.showAd(getActivity());
        }
    }


    @Override
    public void doDestroy() {
        // Releases the loader made in doLoadAD; it does nothing if no load was started.
        if (interstitialAdLoader != null) {
            interstitialAdLoader.destroy();
        }
    }

    @Override
    public void onAdError(AdErrorInfo adErrorInfo) {
        // Logs the current method's name, taken from the top stack frame of a new Throwable. The
        // SDK's code and message are then passed to handleFailed as they are.
        AlraToLog.logDebug(TAG + "DEMO ADEVENT " + new Throwable().getStackTrace()[0].getMethodName());
        handleFailed(adErrorInfo.getCode(), adErrorInfo.getMessage());
    }

    @Override
    public void onAdReady(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
        // Registering before handleSucceed routes this ad's click, exposure and close callbacks to
        // this adapter.
        interstitialAd.setInteractionListener(this);
        handleSucceed();
    }

    @Override
    public void onAdClicked() {
        handleClick();
    }

    @Override
    public void onAdExposure() {
        AlraToLog.logInfo(TAG + "onAdPresent");
        handleExposure();
    }

    @Override
    public void onAdClosed() {
        AlraToLog.logInfo(TAG + "onAdClosed");
        handleClose();
    }

    @Override
    public String getBiddingToken(String data) {
        AlraToMSManager.initMSSDK();
        return AdSdk.getAdManager().getBuyerId(null);
    }
}

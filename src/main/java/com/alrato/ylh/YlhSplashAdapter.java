/*
 * Loads and shows a splash ad through the ad SDK's SplashAD for the BaseSplashAdapter lifecycle.
 * doLoadAD builds a listener and creates the ad, with a bid key when one is present. It only
 * fetches the ad, in full-screen or normal mode according to the container. doShowAD later shows
 * it in adContainer in the same mode. The listener records the last countdown value and whether a
 * click happened, and at dismissal these two decide between a time-over and a skip report.
 */
package com.alrato.ylh;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.homework.fastad.adapter.BaseSplashAdapter;
import com.homework.alrato.exposure.ExposureView;
import com.homework.alrato.util.AlraToLog;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class YlhSplashAdapter extends BaseSplashAdapter {
    /**
     * Last remaining time from onADTick; it starts at 5000, so a dismissal before any tick and
     * without a click counts as a skip.
     */
    private long remainTime = 5000L;

    /**
     * Set by onADClicked; once true, dismissal always reports time over.
     */
    private boolean isClicked = false;

    private SplashAD splashAD;

    /**
     * Taken from the container's isAttached value at construction; it selects both the fetch and
     * the show call, so load and show use the same mode.
     */
    private boolean fullScreen = false;

    public YlhSplashAdapter(SoftReference<Activity> activity, ExposureView adContainer) {
        super(activity, adContainer);
        if (adContainer != null) {
            fullScreen = adContainer.isAttached();
        }
    }
    /**
     * 广告加载过程
     */
    @Override
    public void doLoadAD() {
        AlraToYlhManager.initYlhSDK();
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                AlraToLog.logInfo( TAG + "onADDismissed ");
                // For example a last tick of 400 gives time over, 3200 without a click gives a
                // skip, and 3200 after a click gives time over.
                if (mSplashSetting != null) {
                    // dismissed early without a click counts as a skip
                    if (remainTime < 600 || isClicked) {
                        mSplashSetting.onTimeOver(codePos);
                    } else {
                        mSplashSetting.onSkip(codePos);
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                int errorCode = -1;
                String errorMsg = "default onNoAD";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg =  adError.getErrorMsg();
                }
                AlraToLog.logInfo( TAG + "onNoAD");
                handleFailed(errorCode, errorMsg);
            }

            @Override
            public void onADPresent() {
                AlraToLog.logInfo( TAG + "onADPresent ");
            }

            @Override
            public void onADClicked() {
                AlraToLog.logInfo( TAG + "onADClicked ");
                handleClick();
                // The click is reported before the flag is set; the flag matters only to the later
                // dismissal.
                isClicked = true;
            }

            @Override
            public void onADTick(long remain) {
                AlraToLog.logInfo( TAG + "onADTick :" + remain);
                // Each tick overwrites the value, so dismissal sees the most recent remaining
                // time.
                remainTime = remain;
            }

            @Override
            public void onADExposure() {
                AlraToLog.logInfo( TAG + "onADExposure ");
                handleExposure();
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                try {
                    AlraToLog.logInfo(TAG + "onADLoaded " + "expireTimestamp:" + expireTimestamp);
                    // Success is reported first; the ECPM level and the time left, expireTimestamp
                    // minus SystemClock.elapsedRealtime, are only logged, and an exception while
                    // doing so becomes failure 9902.
                    handleSucceed();
                    if (splashAD != null) {
                        AlraToLog.logInfo(TAG + "getECPMLevel = " + splashAD.getECPMLevel());
                    }
                    AlraToLog.logInfo(TAG + "ad will expired in :" + (expireTimestamp - SystemClock.elapsedRealtime()) + " ms");
                } catch (Throwable e) {
                    e.printStackTrace();
                    handleFailed(com.homework.alrato.util.AdError.fromCode("9902"));
                }
            }
        };
        if (codePos.thirdInfoRes != null && !TextUtils.isEmpty(codePos.thirdInfoRes.bidKey)) {
            AlraToLog.logDebug( TAG + ":" + "bidding AD");
            // Both constructors pass 0 as the fourth argument; the bidding one adds the bid key.
            splashAD = new SplashAD(getActivity(), codePos.codePosId, splashADListener, 0, codePos.thirdInfoRes.bidKey);
        } else {
            splashAD = new SplashAD(getActivity(), codePos.codePosId, splashADListener, 0);
        }
        // Loading only fetches the ad; nothing appears until doShowAD runs.
        if (fullScreen) {
            splashAD.fetchFullScreenAdOnly();
        } else {
            splashAD.fetchAdOnly();
        }
    }

    @Override
    public String getBiddingToken(String cpId) {
        AlraToYlhManager.initYlhSDK();
        // The token is the SDK buyer id for an empty parameter map; cpId is not used.
        return GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap());
    }

    @Override
    public void doShowAD() {
        // A show before doLoadAD has created the ad does nothing.
        if (splashAD != null) {
            if (fullScreen) {
                splashAD.showFullScreenAd(adContainer);
            } else {
                splashAD.showAd(adContainer);
            }
        }
    }

    /**
     * 销毁广告对象
     */
    @Override
    public void doDestroy() {

    }
}

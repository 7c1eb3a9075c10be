/*
 * Adapts Baidu express feed ads to the base express adapter. doLoadAD or getBiddingToken builds
 * the native manager, and the load callbacks keep the first returned response and report success
 * or failure. doShowAD registers listeners on that response, renders it and adds its view. Render,
 * click, exposure and dislike callbacks from the SDK are passed on to the base handlers and to the
 * slot setting. The response field is shared between the load callback and doShowAD, so showing
 * does nothing until a load has succeeded.
 */
package com.alrato.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.homework.fastad.adapter.BaseExpressAdapter;
import com.homework.alrato.slot.AdSlot2;
import com.homework.alrato.util.AdError;
import com.homework.alrato.util.AlraToLog;

import java.lang.ref.SoftReference;
import java.util.List;

public class BDFlowExpressAdapter extends BaseExpressAdapter implements BaiduNativeManager.ExpressAdListener,
        ExpressResponse.ExpressInteractionListener {
    public BDFlowExpressAdapter(SoftReference<Activity> activitySoftReference, AdSlot2 adSetting) {
        super(activitySoftReference, adSetting);
        // Keeps its own reference to the slot so the render callbacks can call showAd and bindView
        // on it.
        this.setting = adSetting;
    }

    /**
     * Set only in onNativeLoad; while it is null, doShowAD does nothing.
     */
    private ExpressResponse expressResponse = null;
    private final AdSlot2 setting;

    @Override
    public void doDestroy() {
    }

    /**
     * Created once and shared by loading and bidding-token calls, so the position id used at first
     * creation is the one it keeps.
     */
    private BaiduNativeManager nativeManager;

    @Override
    protected void doLoadAD() {
        // The SDK is initialised before any manager is built.
        AlraToBDManager.initBaiduSDK();
        if (nativeManager == null) {
            nativeManager = new BaiduNativeManager(getActivity(), codePos.codePosId);
        }
        // A non-empty bid key in the position's third-party info selects a bid load; otherwise a
        // normal express load runs with the shared request params.
        if (codePos.thirdInfoRes != null && !TextUtils.isEmpty(codePos.thirdInfoRes.bidKey)) {
            AlraToLog.logDebug(TAG + ":bidding AD");
            nativeManager.loadBidAdForExpress(codePos.thirdInfoRes.bidKey, this);
        } else {
            nativeManager.loadExpressAd(AlraToBDManager.requestParams, this);
        }
    }

    @Override
    public String getBiddingToken(String codePosId) {
        AlraToBDManager.initBaiduSDK();
        if (nativeManager == null) {
            nativeManager = new BaiduNativeManager(getActivity(), codePosId);
        }
        return nativeManager.getExpressFeedBiddingToken(AlraToBDManager.requestParams);
    }

    @Override
    protected void doShowAD() {
        // Any throwable while binding or rendering is printed and swallowed, so no failure is
        // reported from here.
        try {
            if (expressResponse != null) {
                expressResponse.setInteractionListener(this);
                expressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
                    @Override
                    public void onDislikeWindowShow() {
                        AlraToLog.logInfo(TAG + "onDislikeWindowShow");
                    }

                    @Override
                    public void onDislikeItemClick(String message) {
                        AlraToLog.logInfo(TAG + "onDislikeItemClick: " + message);
                        // Picking a dislike reason is handled as closing the ad.
                        onADClose();
                    }

                    @Override
                    public void onDislikeWindowClose() {
                        AlraToLog.logInfo(TAG + "onDislikeWindowClose");
                    }
                });
                // The render result arrives later through onAdRenderSuccess or onAdRenderFail.
                expressResponse.render();
                expressResponse.bindInteractionActivity(getActivity());
                addADView(expressResponse.getExpressAdView());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNativeLoad(List<ExpressResponse> ad) {
        AlraToLog.logInfo(TAG + "onNativeLoad");
        try {
            // A null or empty list is reported as failure code 9901; otherwise only the first
            // response is kept.
            if (ad == null || ad.size() == 0) {
                handleFailed("9901", "");
                return;
            }
            expressResponse = ad.get(0);
            handleSucceed();
        } catch (Throwable e) {
            e.printStackTrace();
            // Any throwable while handling the load is reported as code 9902.
            handleFailed(AdError.fromCode("9902"));
        }
    }

    @Override
    public void onNativeFail(int reason, String arg1) {
        // The SDK's integer reason is turned into a string code for handleFailed.
        handleFailed("" + reason, arg1);
    }

    @Override
    public void onNoAd(int reason, String arg1) {
        handleFailed("" + reason, arg1);
    }

    @Override
    public void onVideoDownloadSuccess() {
        AlraToLog.logInfo(TAG + "onVideoDownloadSuccess");
    }

    @Override
    public void onVideoDownloadFailed() {
        AlraToLog.logError(TAG + "onVideoDownloadFailed");
    }

    @Override
    public void onLpClosed() {
        AlraToLog.logInfo(TAG + "onLpClosed");
    }

    public void onADClose() {
        AlraToLog.logInfo(TAG + "onADClose");
        handleClose();
    }

    @Override
    public void onAdClick() {
        AlraToLog.logInfo(TAG + "onAdClick");
        handleClick();
    }

    @Override
    public void onAdExposed() {
        AlraToLog.logInfo(TAG + "onADExposed");
        handleExposure();
    }

    @Override
    public void onAdUnionClick() {
        // Union clicks are counted the same as ordinary clicks.
        AlraToLog.logInfo(TAG + "onADUnionClick");
        handleClick();
    }

    @Override
    public void onAdRenderFail(View view, String msg, int inf) {
        AlraToLog.logInfo(TAG + "onAdRenderFail , inf = " + inf);
        // After the failure is reported, the slot's showAd is still called for this position.
        handleFailed(inf, "onAdRenderFail");
        if (setting != null) {
            setting.showAd(codePos);
        }
    }


    @Override
    public void onAdRenderSuccess(View adview, float width, float height) {
        AlraToLog.logInfo(TAG + "onADStatusChanged:");
        if (setting != null) {
            // On success, the rendered view is handed to the slot for this position.
            setting.bindView(codePos, adview);
        }
    }
}

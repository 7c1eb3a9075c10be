/*
 * Loads one native express ad through the ad SDK's NativeExpressAD and drives the
 * BaseExpressAdapter lifecycle with it. doLoadAD reads size and mute values from the AdSlot2
 * setting and wires a listener that forwards each SDK callback to a public method ending in EV. It
 * then requests a single ad. onADLoadedEV stores the loaded view in adView and adds it, and
 * doShowAD renders it. Render success binds the view through the slot setting, while render
 * failure, no ad or an unusable result report a failure to the base class.
 */
package com.alrato.ylh;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.homework.fastad.adapter.BaseExpressAdapter;
import com.homework.alrato.slot.AdSlot2;
import com.homework.alrato.util.AlraToLog;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class YlhFlowExpressAdapter extends BaseExpressAdapter {

    /**
     * Set only by onADLoadedEV; doShowAD and doDestroy do nothing while it is null.
     */
    private NativeExpressADView adView;

    /**
     * Copied from the setting's isVisible value at construction and used for both autoplay and
     * detail-page muting; stays false without a setting.
     */
    boolean isVideoMute;

    public YlhFlowExpressAdapter(SoftReference<Activity> activity, AdSlot2 flowSetting) {
        super(activity, flowSetting);
        if (flowSetting != null) {
            isVideoMute = flowSetting.isVisible();
        }
    }

    /**
     * 实际的加载过程
     */
    @Override
    protected void doLoadAD() {
        AlraToYlhManager.initYlhSDK();
        // Without a slot setting the size is 375 by -2; with one, getIndex supplies the width and
        // getStatus the height.
        int w = 375;
        int h = -2;
        if(mFlowSetting != null){
            w = mFlowSetting.getIndex();
            h = mFlowSetting.getStatus();
        }
        // Each SDK callback is handed to a public method of this class, so the handling also works
        // outside the anonymous listener; leaving the application is ignored.
        NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                onNoADEV( adError);
            }

            /**
             * 渲染失败
             * @param nativeExpressADView
             */
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                onRenderFailEV(nativeExpressADView);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                onRenderSuccessEV(nativeExpressADView);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                onADExposureEV(nativeExpressADView);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                onADClickedEV(nativeExpressADView);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                onADClosedEV(nativeExpressADView);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {}

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                onADLoadedEV(list);
            }
        };

        ADSize adSize = new ADSize(w, h);
        NativeExpressAD ecAD;
        // A non-empty bid key selects the constructor that takes the key as its last argument;
        // otherwise the plain constructor is used.
        if (codePos.thirdInfoRes != null && !TextUtils.isEmpty(codePos.thirdInfoRes.bidKey)) {
            AlraToLog.logDebug( TAG + ":" + "bidding AD");
            ecAD = new NativeExpressAD(getActivity(), adSize, codePos.codePosId, adListener, this.codePos.thirdInfoRes.bidKey);
        } else {
            ecAD = new NativeExpressAD(getActivity(), adSize, codePos.codePosId, adListener);
        }
        // The same mute flag drives autoplay and the detail page, and autoplay policy 0 is passed
        // unchanged.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(isVideoMute)
                .setDetailPageMuted(isVideoMute)
                .setAutoPlayPolicy(0)
                .build();
        ecAD.setVideoOption(videoOption);
        // Only one ad is requested, and onADLoadedEV keeps just the first list element.
        ecAD.loadAD(1);
    }

    @Override
    public String getBiddingToken(String cpId) {
        AlraToYlhManager.initYlhSDK();
        return GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap());
    }

    public void onADLoadedEV(List<NativeExpressADView> list) {
        AlraToLog.logInfo(TAG + "onADLoadedEV");

        // A null or empty list fails at once with code 9901, before any element is read.
        boolean isInValidList = list == null || list.isEmpty();
        if (isInValidList) {
            handleFailed(com.homework.alrato.util.AdError.fromCode("9901"));
            return;
        }

        // The flag clears at the first non-null element and never resets, so it stays true only
        // when every element is null; for [view, null] it ends false.
        boolean isInValid = true;
        for (NativeExpressADView e : list) {
            if (isInValid && e == null) {
                continue;
            }
            isInValid = false;
        }

        if (isInValid) {
            // 加载失败
            handleFailed(com.homework.alrato.util.AdError.fromCode("9901"));
        } else {
            // The view is added to the adapter before success is reported.
            adView = list.get(0);
            addADView(adView);
            handleSucceed();
        }
    }

    public void onRenderFailEV(View nativeExpressADView) {
        AlraToLog.logError( TAG + "onRenderFailEV");
        if (mFlowSetting != null) {
            // On render failure the setting's showAd is called with the code position, then
            // failure 9915 is reported and the added view is removed, in that order.
            mFlowSetting.showAd(codePos);
        }
        handleFailed(com.homework.alrato.util.AdError.fromCode( "9915"));
        removeADView();
    }

    public void onRenderSuccessEV(View nativeExpressADView) {
        AlraToLog.logInfo( TAG + "onRenderSuccessEV");
        if (mFlowSetting != null) {
            // Only a successful render binds the rendered view to the code position through the
            // slot setting.
            mFlowSetting.bindView(codePos, nativeExpressADView);
        }
    }

    public void onADExposureEV(View nativeExpressADView) {
        AlraToLog.logInfo( TAG + "onADExposureEV");
        handleExposure();
    }

    public void onADClickedEV(View nativeExpressADView) {
        AlraToLog.logInfo( TAG + "onADClickedEV");
        handleClick();
    }

    public void onADClosedEV(View nativeExpressADView) {
        AlraToLog.logInfo( TAG + "onADClosedEV");
        handleClose();
        // The close is reported before the view is removed from the adapter.
        removeADView();
    }

    public void onNoADEV(AdError adError) {

        AlraToLog.logInfo( TAG + "onNoADEV");
        // Without an SDK error object the failure carries -1 and a fixed message.
        int errorCode = -1;
        String errorMsg = "default onNoAD";
        if (adError != null) {
            errorCode = adError.getErrorCode();
            errorMsg = adError.getErrorMsg();
        }

        handleFailed(errorCode, errorMsg);
    }

    /**
     * 销毁广告
     */
    @Override
    public void doDestroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * 展示广告
     */
    @Override
    protected void doShowAD() {
        // Showing means rendering the stored view; the outcome returns through onRenderSuccessEV
        // or onRenderFailEV.
        if (adView != null) {
            adView.render();
        }

    }
}

/*
 * Adapts the KsAdSDK interstitial ad to the BaseInterstitialAdapter lifecycle. doLoadAD builds or
 * reuses a KsScene, attaches a bid response when one is present, and asks the SDK load manager for
 * ads. The first returned ad is kept and reported through handleSucceed. doShowAD later shows that
 * ad with this object as its interaction listener, so the SDK's click, show, close and video-error
 * callbacks become the base class's handle calls.
 */
package com.alrato.ks;

import android.app.Activity;
import android.text.TextUtils;

import com.homework.alrato.core.BaseInterstitialAdapter;
import com.homework.alrato.ready.AdReadiness;
import com.homework.alrato.util.AdError;
import com.homework.alrato.util.AlraToLog;
import com.homework.alrato.util.MainThreadUtil;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.ref.SoftReference;
import java.util.List;

public class KsInterstitialAdapter extends BaseInterstitialAdapter implements KsInterstitialAd
        .AdInteractionListener {

    /**
     * Set only when a load succeeds and null until then, so doShowAD does nothing before a
     * successful load.
     */
    private KsInterstitialAd interstitialAD;
    /**
     * Built lazily by whichever of doLoadAD or getBiddingToken runs first and reused afterwards,
     * so the position id baked into it is the one from that first call.
     */
    private KsScene ksScene;

    public KsInterstitialAdapter(SoftReference<Activity> activityRef, AdReadiness setting) {
        super(activityRef, setting);
    }

    @Override
    protected void doShowAD() {
        if (interstitialAD != null) {
            // The listener is attached at show time, so interaction callbacks arrive only once the
            // ad is actually shown.
            interstitialAD.setAdInteractionListener(this);
            interstitialAD.showInterstitialAd(getActivity(), AlraToKsManager.interstitialVideoConfig);
        }
    }

    @Override
    public void doDestroy() {

    }

    @Override
    protected void doLoadAD() {
        // SDK init runs before any load-manager access; getBiddingToken does the same.
        AlraToKsManager.initKsSdk();
        if (ksScene == null) {
            ksScene = new KsScene.Builder(MainThreadUtil.parseLongSafe(codePos.codePosId)).build();
        }
        // Bid data is attached only when present and non-empty; otherwise the scene loads without
        // a bid response.
        if (codePos.thirdInfoRes != null && !TextUtils.isEmpty(codePos.thirdInfoRes.data)) {
            ksScene.setBidResponseV2(codePos.thirdInfoRes.data);
        }
        KsAdSDK.getLoadManager().loadInterstitialAd(ksScene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                AlraToLog.logDebug(TAG + " onError " + code + msg);
                handleFailed(code, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                AlraToLog.logDebug(TAG + "onRequestResult，广告填充数量：" + adNumber);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
                AlraToLog.logDebug(TAG + "onInterstitialAdLoad");
                // Only the first ad of the list is used; a null or empty list, or a null first
                // element, is reported as failure code 9901 with an empty message.
                if (adList != null && adList.size() != 0 && adList.get(0) != null) {
                    interstitialAD = adList.get(0);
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
    public void onAdClicked() {
        AlraToLog.logInfo(TAG + " onAdClicked");
        handleClick();
    }

    @Override
    public void onAdShow() {
        AlraToLog.logInfo(TAG + " onAdShow");
        handleExposure();
    }

    @Override
    public void onAdClosed() {
        AlraToLog.logInfo(TAG + " onAdClosed");
        handleClose();
    }

    /**
     * Only logged; closing is reported from onAdClosed instead.
     */
    @Override
    public void onPageDismiss() {
        AlraToLog.logInfo(TAG + " onPageDismiss");
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        AlraToLog.logInfo(TAG + " onVideoPlayError,code = " + code + ",extra = " + extra);
        // A playback error while showing goes through the failure path with code 9904.
        handleFailed(new AdError("9904", "onVideoPlayError"));
    }

    @Override
    public void onVideoPlayEnd() {
        AlraToLog.logInfo(TAG + " onVideoPlayEnd");
    }

    @Override
    public void onVideoPlayStart() {
        AlraToLog.logInfo(TAG + " onVideoPlayStart");
    }

    @Override
    public void onSkippedAd() {
        AlraToLog.logInfo(TAG + " onSkippedAd");
    }
}

/*
 * Receives splash ad SDK callbacks for one ad slot and turns them into chain decisions, result
 * reports, click state and stats events. Each callback first lets the patch proxy handle it. It
 * then works from the fields captured at construction: the holder for the controller and click
 * info, the chain handler for proceeding, and the result adapter and stats callback for outcomes.
 * It also uses advertId, position and skipFlag from construction. Every stats event carries
 * AdConfig.mediaId and the fixed media name DEMOAD.
 */
package app.splashad;

import android.app.Activity;

import com.homework.alrato.flow.AlraToExtraInfo;
import com.homework.alrato.splash.SplashAdCallback;
import com.homework.alrato.splash.SplashAdController;
import com.homework.alrato.util.AdError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ad.splash.AdCallback;
import ad.splash.AdCallbackBase;
import ad.splash.AdChainHandler;
import ad.splash.ZybAdError;
import ad.splash.AdLogger;
import ad.splash.AdResultAdapter;
import ad.splash.AdStatsReporter;
import ad.splash.BaseAdLoader;
import app.stat2.StatisticsLogger;
import dravobex.DravoBexStateChecker;

import java.util.List;

public final class SplashAdListener implements SplashAdCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final String advertId;
    public final AdResultAdapter listener;
    public final String position;
    /**
     * Supplies the splash controller to show and receives click info; its load also destroys and
     * clears that controller.
     */
    public final SplashAdHolder presenter;
    /**
     * Passed unchanged to every result and stats callback that takes a skip argument.
     */
    public final boolean skipFlag;
    public final AdCallbackBase statsListener;
    /**
     * Told true to go on after an ad is shown, and false on either failure path.
     */
    public final AdChainHandler stateCallback;

    public SplashAdListener(SplashAdHolder splashAdHolder, String str, String str2, AdCallbackBase adCallbackBase, boolean z10, AdChainHandler adChainHandler, AdResultAdapter adResultAdapter, Activity activity) {
        this.presenter = splashAdHolder;
        this.advertId = str;
        this.position = str2;
        this.statsListener = adCallbackBase;
        this.skipFlag = z10;
        this.stateCallback = adChainHandler;
        this.listener = adResultAdapter;
        this.activity = activity;
    }

    @Override // com.homework.alrato.splash.SplashAdCallback
    public void onAdLoaded(AdError adError2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{adError2}, this, changeQuickRedirect2, false, 15431, new Class[]{AdError.class}, Void.TYPE).isSupported) {
            return;
        }
        this.stateCallback.proceed(false);
        this.listener.onResult(new ZybAdError(AdConfig.mediaId, this.advertId), this.skipFlag);
        AdStatsReporter.reportReturnFail(AdConfig.mediaId, this.advertId, this.position);
        AdLogger.log("DEMOAD Splash onAdFailed：" + adError2);
    }

    @Override // com.homework.alrato.splash.SplashAdCallback
    public void onExtraInfo(AlraToExtraInfo alraToExtraInfo) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{alraToExtraInfo}, this, changeQuickRedirect2, false, 15432, new Class[]{AlraToExtraInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // When DravoBexStateChecker.shouldUseLatestVc returns true, the holder's controller is
        // destroyed and cleared and the adapter is told to finish. Display, proceed and all
        // success stats are skipped.
        if (DravoBexStateChecker.shouldUseLatestVc()) {
            this.presenter.load();
            this.listener.onFinish();
            return;
        }
        // Otherwise this is the success path: the ad is shown if the holder still has a
        // controller, and then the chain proceeds.
        SplashAdController splashAd = this.presenter.splashAd;
        if (splashAd != null) {
            splashAd.show(this.activity);
        }
        this.stateCallback.proceed(true);
        AdResultAdapter adResultAdapter = this.listener;
        String str2 = this.advertId;
        // Hot patch hook of the success callback
        PatchProxy.proxy(new Object[]{AdConfig.mediaId, str2, null, new Byte(this.skipFlag ? (byte) 1 : (byte) 0)}, adResultAdapter, AdResultAdapter.changeQuickRedirect, false, 15326, new Class[]{String.class, String.class, List.class, Boolean.TYPE}, Void.TYPE);
        String str3 = AdConfig.mediaId;
        String str4 = this.position;
        // ADET_RETURN is logged directly only when the reporter's hook does not handle it.
        if (!PatchProxy.proxy(new Object[]{str3, "DEMOAD", str2, str4, ""}, null, AdStatsReporter.changeQuickRedirect, true, 15401, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("ADET_RETURN", "mediaID", str3, "mediaName", "DEMOAD", "advertID", str2, "ext", "", "position", str4);
        }
        AdLogger.log("DEMOAD Splash onAdSucceed");
    }

    @Override // com.homework.alrato.splash.SplashAdCallback
    public void onAdError(AdError adError2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{adError2}, this, changeQuickRedirect2, false, 15433, new Class[]{AdError.class}, Void.TYPE).isSupported) {
            return;
        }
        this.stateCallback.proceed(false);
        this.listener.onResult(new ZybAdError(AdConfig.mediaId, this.advertId), this.skipFlag);
        AdStatsReporter.reportReturnFail(AdConfig.mediaId, this.advertId, this.position);
        AdLogger.log("DEMOAD Splash onAdRenderFail");
    }

    @Override // com.homework.alrato.splash.SplashAdCallback
    public void onAdClicked() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 15428, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseAdLoader baseAdLoader = this.presenter;
        String str = this.advertId;
        String str2 = this.position;
        // The holder records advertId, a true flag and position before any click stats are sent.
        baseAdLoader.setAdInfo(str, true, str2);
        // Hot patch hook of the click callback
        PatchProxy.proxy(new Object[]{AdConfig.mediaId, str, null, new Byte(this.skipFlag ? (byte) 1 : (byte) 0)}, this.statsListener, AdCallbackBase.changeQuickRedirect, false, 15312, new Class[]{String.class, String.class, Object.class, Boolean.TYPE}, Void.TYPE);
        String str3 = AdConfig.mediaId;
        // ADET_CLICK is logged only when the reporter's hook does not handle it; the log line
        // follows either way.
        if (!PatchProxy.proxy(new Object[]{str3, "DEMOAD", str, str2, ""}, null, AdStatsReporter.changeQuickRedirect, true, 15405, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("ADET_CLICK", "mediaID", str3, "mediaName", "DEMOAD", "advertID", str, "ext", "", "position", str2);
        }
        AdLogger.log("DEMOAD Splash onAdClicked");
    }

    @Override // com.homework.alrato.splash.SplashAdCallback
    public void onAdClose() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 15429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AdCallback adCallback = this.statsListener;
        String str = this.advertId;
        adCallback.onAdShown(AdConfig.mediaId, str, this.skipFlag);
        String str2 = AdConfig.mediaId;
        String str3 = this.position;
        if (!PatchProxy.proxy(new Object[]{str2, "DEMOAD", str, str3, ""}, null, AdStatsReporter.changeQuickRedirect, true, 15406, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("ADET_CLOSE", "mediaID", str2, "mediaName", "DEMOAD", "advertID", str, "ext", "", "position", str3);
        }
        AdLogger.log("DEMOAD Splash onAdClose");
    }

    @Override // com.homework.alrato.splash.SplashAdCallback
    public void onAdExposure() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 15430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AdCallback adCallback = this.statsListener;
        String str = this.advertId;
        adCallback.onAdClosed(AdConfig.mediaId, str, this.skipFlag);
        String str2 = AdConfig.mediaId;
        String str3 = this.position;
        if (!PatchProxy.proxy(new Object[]{str2, "DEMOAD", str, str3, ""}, null, AdStatsReporter.changeQuickRedirect, true, 15404, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("ADET_SHOW", "mediaID", str2, "mediaName", "DEMOAD", "advertID", str, "ext", "", "position", str3);
        }
        AdLogger.log("DEMOAD Splash onAdExposure");
    }
}

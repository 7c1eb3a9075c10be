/*
 * Adapts the ad SDK's UnifiedBannerView to the BaseBannerAdapter lifecycle, with the adapter
 * itself registered as the view's listener. doLoadAD builds the view, applies the refresh interval
 * and starts the load. doShowAD later puts the view into the container taken from the
 * BannerAdapter setting. SDK callbacks are forwarded to the base handlers for success, failure,
 * exposure, click and close.
 */
package com.alrato.ylh;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.homework.fastad.banner.BannerAdapter;
import com.homework.fastad.adapter.BaseBannerAdapter;
import com.homework.alrato.util.AlraToLog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class YlhBannerAdapter extends BaseBannerAdapter implements UnifiedBannerADListener {

    /**
     * Created by doLoadAD and used afterwards by doShowAD and doDestroy; while it is null, both of
     * those do nothing.
     */
    private UnifiedBannerView bannerView;

    /**
     * Kept to read the refresh interval and the container; it may be null, and each use checks for
     * that.
     */
    private final BannerAdapter setting;

    public YlhBannerAdapter(SoftReference<Activity> activity, BannerAdapter bannerSetting) {
        super(activity, bannerSetting);
        this.setting = bannerSetting;
    }

    @Override
    public void onNoAD(AdError error) {
        try {
            // Falls back to code -1 and a fixed message when the SDK passes no error object, so
            // the failure report always carries a code; any exception is printed rather than
            // thrown back into the SDK.
            int errorCode = -1;
            String errorMsg = "default onNoAD";
            if (error != null) {
                errorCode = error.getErrorCode();
                errorMsg = error.getErrorMsg();
            }
            AlraToLog.logError(" onError: code = " + errorCode + " msg = " + errorMsg);
            doBannerFailed(new com.homework.alrato.util.AdError(String.valueOf(errorCode), errorMsg));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告曝光
     */
    @Override
    public void onADExposure() {
        AlraToLog.logInfo(TAG + "onADExposure");
        handleExposure();
    }

    @Override
    public void onADReceive() {
        try {
            AlraToLog.logInfo( TAG + "onADReceive");
            // An interval above zero sets the inherited refreshing flag before handleSucceed runs;
            // for example an interval of 30 sets it, while 0 leaves it as it was.
            if (setting != null) {
                int refreshValue = setting.getRefreshInterval();
                AlraToLog.logInfo("refreshValue == " + refreshValue);
                if (refreshValue > 0) {
                    refreshing = true;
                }
            }
            handleSucceed();
        } catch (Throwable e) {
            // Any exception while handling the receipt becomes a load failure with code 9902
            // instead of escaping into the SDK callback.
            e.printStackTrace();
            doBannerFailed(com.homework.alrato.util.AdError.fromCode( "9902"));
        }
    }

    @Override
    public void onADClosed() {
        AlraToLog.logInfo( TAG + "onADClosed");
        handleClose();
    }

    @Override
    public void onADClicked() {

        AlraToLog.logInfo( TAG + "onADClicked");
        handleClick();
    }

    @Override
    public void onADLeftApplication() {
        AlraToLog.logInfo( TAG + "onADLeftApplication");
    }

    /**
     * 实际的加载过程
     */
    @Override
    protected void doLoadAD() {
        // The SDK is initialized before any view is built, just as it is before each bidding-token
        // request.
        AlraToYlhManager.initYlhSDK();
        // A non-empty bid key selects the constructor that takes null as its fourth argument and
        // the key last; otherwise the plain constructor is used.
        if (codePos.thirdInfoRes != null && !TextUtils.isEmpty(codePos.thirdInfoRes.bidKey)) {
            AlraToLog.logDebug( TAG + ":" + "bidding AD");
            bannerView = new UnifiedBannerView(getActivity(), codePos.codePosId, this, null, codePos.thirdInfoRes.bidKey);
        } else {
            bannerView = new UnifiedBannerView(getActivity(), codePos.codePosId, this);
        }
        if (setting != null) {
            int refreshValue = setting.getRefreshInterval();
            // The interval is set on the view before loadAD is called.
            bannerView.setRefresh(refreshValue);
        }
        bannerView.loadAD();
    }

    /**
     * 实际的展示过程
     */
    @Override
    protected void doShowAD() {
        if (setting != null) {
            ViewGroup adContainer = setting.getContainer();
            if (adContainer != null && bannerView != null) {
                // Clearing the container first leaves only this banner in it, so a repeated show
                // does not stack views; the banner spans the full width and wraps its height.
                adContainer.removeAllViews();
                ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                adContainer.addView(bannerView, layoutParams);
            }
        }
    }

    @Override
    public void doDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public String getBiddingToken(String cpId) {
        AlraToYlhManager.initYlhSDK();
        // The token is the SDK buyer id for an empty parameter map; cpId is not used.
        return GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap());
    }
}

/*
 * Adapts the ad SDK's banner loader to BannerAdapterBase. doLoadAD initializes the SDK and
 * requests a banner for codePos.codePosId, and the SDK answers through onAdReady or onAdError.
 * doShowAD later puts the stored banner into the setting's container. The adapter is both the load
 * listener and the banner's interaction listener, so ready, error, click, exposure and close all
 * end in the base class's handle methods.
 */
package com.alrato.ms;

import android.app.Activity;
import android.view.ViewGroup;

import com.homework.fastad.c.BannerAdapterBase;
import com.homework.fastad.a.BannerSetting;
import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.banner.BannerAdEventListener;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;

import java.lang.ref.SoftReference;

/**
 * 美数SDK Banner广告类
 */
public class MSBannerAdapter extends BannerAdapterBase
        implements BannerAdEventListener, InteractionListener {

    private final BannerSetting mSetting;
    private BannerAdLoader bannerLoader;
    /**
     * Null until onAdReady runs, so doShowAD has nothing to show before a successful load.
     */
    private IBannerAd iBannerAd;

    public MSBannerAdapter(SoftReference<Activity> curActivity,
                           BannerSetting setting) {
        super(curActivity, setting);
        this.mSetting = setting;
    }

    @Override
    protected void doLoadAD() {
        AlraToMSManager.initMSSDK();
        MsAdSlot slot = new MsAdSlot.Builder()
                .setPid(codePos.codePosId)
                .build();
        bannerLoader = new BannerAdLoader(getActivity(), slot, this);
        // When the third-party info carries a bidKey, the ad is loaded by that key; with a null
        // key a plain load is made.
        if (codePos.thirdInfoRes.bidKey != null) {
            bannerLoader.loadAd(codePos.thirdInfoRes.bidKey);
        } else {
            bannerLoader.loadAd();
        }
    }

    @Override
    protected void doShowAD() {
        if (mSetting != null) {
            ViewGroup container = mSetting.getContainer();
            // Does nothing when there is no container or no ready banner. The container is cleared
            // first so the banner is its only child.
            if (container != null && iBannerAd != null) {
                container.removeAllViews();
                iBannerAd.showAd(container);
            }
        }
    }

    @Override
    protected void doDestroy() {
        try {
            // The loader is nulled after destroy so a second doDestroy skips it; any exception
            // from destroy is printed, not thrown.
            if (bannerLoader != null) {
                bannerLoader.destroy();
                bannerLoader = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdError(AdErrorInfo adErrorInfo) {
        handleFailed(adErrorInfo.getCode(), adErrorInfo.getMessage());
    }

    @Override
    public void onAdReady(IBannerAd iBannerAd) {
        this.iBannerAd = iBannerAd;
        // The listener is attached before handleSucceed, so the banner's click, exposure and close
        // callbacks reach this adapter.
        iBannerAd.setInteractionListener(this);
        handleSucceed();
    }

    @Override
    public void onAdClicked() {
        handleClick();
    }

    @Override
    public void onAdExposure() {
        handleExposure();
    }

    @Override
    public void onAdClosed() {
        handleClose();
    }

    @Override
    public String getBiddingToken(String data) {
        // The SDK is initialized first so the buyer id comes from a configured SDK; the data
        // argument is not passed on.
        AlraToMSManager.initMSSDK();
        return AdSdk.getAdManager().getBuyerId(null);
    }
}

/*
 * Adapts the ad SDK's mixed recycler (feed) loader to FlowAdapterBase. doLoadAD asks for one ad
 * for the code position. onAdReady keeps the first item of the list and reports success, or
 * reports a failure when the list is empty. doShowAD binds that item to the setting's container,
 * or to a new FrameLayout, and sends exposure, click, render-failure and close to the base
 * handlers. It then adds the ad view and tells the setting that the ad was shown. recyclerAdData
 * is the state that links the ready callback to the show step.
 */
package com.alrato.ms;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.homework.fastad.c.FlowAdapterBase;
import com.homework.fastad.flow.FlowSetting;
import com.homework.fastad.util.ErrorUtil;
import com.homework.alrato.util.AlraToLog;
import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdEventListener;
import com.meishu.sdk.core.ad.recycler.RecyclerMixAdLoader;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 美数SDK 信息流广告
 */
public class MSFlowExpressAdapter extends FlowAdapterBase
        implements RecyclerAdEventListener {
    private final FlowSetting setting;
    private RecyclerMixAdLoader recyclerAdLoader;
    /**
     * Stays null until onAdReady receives a non-empty list; while it is null, doShowAD does
     * nothing.
     */
    private RecyclerAdData recyclerAdData = null;

    public MSFlowExpressAdapter(SoftReference<Activity> curActivity,
                                FlowSetting setting_) {

        super(curActivity, setting_);
        this.setting = setting_;
    }

    @Override
    protected void doLoadAD() {
        AlraToMSManager.initMSSDK();
        // A fetch count of 1 matches onAdReady, which only ever reads list element 0.
        MsAdSlot slot  = new MsAdSlot.Builder()
                .setPid(codePos.codePosId)
                .setFetchCount(1)
                .build();
        recyclerAdLoader = new RecyclerMixAdLoader(getActivity(), slot, this);
        if (codePos.thirdInfoRes.bidKey != null) {
            recyclerAdLoader.loadAd(codePos.thirdInfoRes.bidKey);
        } else {
            recyclerAdLoader.loadAd();
        }
    }


    @Override
    protected void doShowAD() {
        if (recyclerAdData != null) {
            ViewGroup container=setting.getContainer();
            // When the setting supplies no container, a FrameLayout is built that fills the width
            // and wraps its height. That new layout is what gets bound and passed to
            // setting.onShow.
            if (container == null) {
                container = new FrameLayout(getActivity());
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                container.setLayoutParams(lp);
            }
            // The container is the only view handed to the SDK as clickable.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(container);
            recyclerAdData.bindAdToView(getActivity(), container, clickableViews, new RecylcerAdInteractionListener() {
                @Override
                public void onAdExposure() {
                    handleExposure();
                }

                @Override
                public void onAdClicked() {
                    handleClick();
                }

                @Override
                public void onAdRenderFailed() {
                    // 页面布局crash，或者布局问题，无法展示
                    setting.onRenderFailed(codePos);
                    handleFailed("9915", "meishu flow render failed");
                }

                @Override
                public void onAdClosed() {
                    // The close is reported to the base class before the ad view is removed.
                    handleClose();
                    removeADView();

                }
            });
            // The SDK's ad view is added through the base class after binding, and only then is
            // the setting told the ad was shown in the container.
            addADView(recyclerAdData.getAdView());
            setting.onShow(codePos, container);
        }
    }

    @Override
    public void doDestroy() {
        if (recyclerAdLoader != null) {
            recyclerAdLoader.destroy();
        }
    }

    @Override
    public void onAdError(AdErrorInfo adErrorInfo) {
        // The SDK's own code and message are dropped; every load error becomes the 9902 error from
        // ErrorUtil.
        handleFailed(ErrorUtil.get("9902"));
    }

    @Override
    public void onAdReady(List<RecyclerAdData> list) {
        AlraToLog.logInfo(TAG + "onNativeLoad");
        try {
            // A null or empty list fails with code 9901 and an empty message. Any throw while
            // taking the item or during handleSucceed is printed and reported as the 9902 error.
            if (list != null && list.size() != 0) {
                recyclerAdData = list.get(0);
                handleSucceed();
            } else {
                handleFailed("9901",  "");
            }
        } catch (Throwable t) {
            t.printStackTrace();
            handleFailed(ErrorUtil.get("9902"));
        }
    }

    @Override
    public String getBiddingToken(String data) {
        AlraToMSManager.initMSSDK();
        return AdSdk.getAdManager().getBuyerId(null);
    }

}

/*
 * Loads and shows one native express feed ad from the bytedance SDK for a code position. doLoadAD
 * waits for AlraToCsjManger to finish starting the SDK, then requests a single ad with this
 * adapter as the load listener. onNativeExpressAdLoad keeps the first returned ad and reports
 * success or a failure code to the base adapter. doShowAD attaches the ad's view, registers click,
 * exposure, render and dislike listeners, and only then calls render(). Render results go to
 * mFlowSetting when present and to the base handlers. doDestroy releases the kept ad.
 */
package com.alrato.csj;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.view.View;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.homework.fastad.adapter.BaseExpressAdapter;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.slot.AdSlot2;
import com.homework.alrato.util.AdError;
import com.homework.alrato.util.BiddingInitListener;
import com.homework.alrato.util.AlraToLog;

import java.lang.ref.SoftReference;
import java.util.List;

public class CsjFlowExpressAdapter extends BaseExpressAdapter implements TTAdNative.NativeExpressAdListener {
    
    /**
     * Null until a load succeeds; doShowAD and doDestroy both check for this.
     */
    private TTNativeExpressAd ttNativeExpressAd;
    
    public CsjFlowExpressAdapter(SoftReference<Activity> activityReference, AdSlot2 codePos) {
        super(activityReference, codePos);
    }
    
    @Override
    protected void doLoadAD() {
        // The ad request starts only from the init success callback; an init failure is reported
        // as 9916 and drops the SDK's own code and message.
        AlraToCsjManger.initCsjSDK(new BiddingInitListener() {
            @Override
            public void success() {
                startLoadAD();
            }
            
            @Override
            public void fail(int i, String s) {
                handleFailed(AdError.fromCode("9916"));
            }
        });
        
    }
    
    /** The slot for codePos, as the bidding-token request takes it. */
    static AdSlot resolveExpressSlot(CsjFlowExpressAdapter adapter, CodePos codePos) {
        // Reuses the private builder, so callers get the same code id, ad count and size that
        // startLoadAD requests.
        return adapter.getAdSlot(codePos);
    }

    private void startLoadAD() {
        // A new AdNative is created from the current activity on every load.
        TTAdNative adNative = AlraToCsjManger.getADManger(getActivity()).createAdNative(getActivity());
        adNative.loadNativeExpressAd(getAdSlot(codePos), this);
    }

    private AdSlot getAdSlot(CodePos codePos) {
        float expressViewWidth = DisplayUtils.pxToDp(DisplayUtils.getScreenMetrics().widthPixels);
        float expressViewHeight = 0;
        // With a flow setting, both its values replace the defaults and the screen width is not
        // used.
        if (mFlowSetting != null) {
            expressViewWidth = mFlowSetting.getSlotType();
            expressViewHeight = mFlowSetting.getMinHeight();
        }
        return new AdSlot.Builder()
                .setCodeId(codePos.codePosId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
    }
    
    @Override
    public void doDestroy() {
        try {
            // destroy may run before any ad loaded; exceptions are swallowed so teardown still
            // finishes.
            if (ttNativeExpressAd != null) {
                ttNativeExpressAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /*************************load_CallBack***************************/
    @Override
    public void onError(int i, String s) {
        AlraToLog.logError(TAG + "onError");
        // The SDK's code and message pass through unchanged.
        handleFailed(i, s);
    }
    
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        try {
            AlraToLog.logDebug(TAG + "onNativeExpressAdLoad");
            // A null or empty list fails with 9901; only the first element is ever used.
            if (list == null || list.size() == 0) {
                handleFailed("9901", "ads empty");
                return;
            }
            
            ttNativeExpressAd = list.get(0);
            if (ttNativeExpressAd != null) {
                handleSucceed();
            } else {
                handleFailed("9901", "ttNativeExpressAd is null ");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any throwable here, including one from handleSucceed, becomes 9902 with an empty
            // message.
            handleFailed("9902", "");
        }
    }
    /*************************load_CallBack***************************/
    
    @Override
    protected void doShowAD() {
        if (ttNativeExpressAd == null) {
            return;
        }
        // All listeners are registered before render() at the end, so no render callback can fire
        // before its handler exists.
        addADView(ttNativeExpressAd.getExpressAdView());
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AlraToLog.logDebug(TAG + "onAdClicked");
                handleClick();
            }
            
            @Override
            public void onAdShow(View view, int type) {
                AlraToLog.logDebug(TAG + "onAdShow");
                handleExposure();
            }
            
            @Override
            public void onRenderFail(View view, String msg, int code) {
                AlraToLog.logDebug(TAG + "onRenderFail");
                if (mFlowSetting != null) {
                    // On a render failure the flow setting is told first, then 9915 is reported
                    // with text built as TAG, the code, "， " and the message, and the view is
                    // removed last.
                    mFlowSetting.showAd(codePos);
                }
                handleFailed(new AdError("9915", TAG + code + "， " + msg));
                removeADView();
            }
            
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AlraToLog.logDebug(TAG + "onRenderSuccess");
                if (mFlowSetting != null) {
                    // Load success was already reported, so render success only hands the view to
                    // the flow setting.
                    mFlowSetting.bindView(codePos, view);
                }
            }
        });
        
        ttNativeExpressAd.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }
            
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                AlraToLog.logDebug(TAG + "DislikeInteractionCallback" + "_onSelected" + " , int i = +" + position + ", String s" + value + ", boolean enforce" + enforce + " ;");
                // Picking a dislike reason closes the ad and removes its view; onShow and onCancel
                // do nothing.
                handleClose();
                removeADView();
            }
            
            @Override
            public void onCancel() {
            }
        });
        // Leads to onRenderSuccess or onRenderFail above.
        ttNativeExpressAd.render();
        
    }
}

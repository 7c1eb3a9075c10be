/*
 * Loads a Pangle native ad for the mediation bridge: realLoader checks its inputs, builds an
 * AdSlot builder from the slot value set, optionally sets an accepted image size, then picks
 * express or native loading by origin type. Each path finishes the builder and passes the AdSlot,
 * the stored context, the client-bidding flag and this loader to a per-ad object whose loadAd
 * makes the request.
 */
package com.bytedance.msdk.adapter.pangle_csjm;

import android.content.Context;

import com.bytedance.msdk.adapter.log.MediationLogger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

public class PangleNativeLoader extends MediationAdLoaderImpl {
    /**
     * Set at the start of each realLoader call, before the null check, and read later by both load
     * paths.
     */
    private Context context;

    @Override
    public void realLoader(Context context, MediationAdSlotValueSet adSlotValueSet) {
        this.context = context;
        if (context == null || adSlotValueSet == null) {
            notifyAdFailed(80001, "context is null or adSlotValueSet is null");
            return;
        }
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this.context);
        AdSlot.Builder builder = PangleAdapterUtils.buildPangleAdSlot(adSlotValueSet,
                getAdnId(), getAdm(), false);
        //设置增加渲染有效宽高
        int roundedWidth = adSlotValueSet.getWidth();
        int roundedHeight = adSlotValueSet.getHeight();
        // The image size is applied only when both sides are positive, so 0 x 300 leaves it unset.
        if (roundedWidth > 0 && roundedHeight > 0) {
            builder.setImageAcceptedSize(roundedWidth, roundedHeight);
        }
        //注意：获取渲染方式
        int originType = adSlotValueSet.getOriginType();
        // Origin type 1 selects express loading and 2 selects native loading; any other value
        // fails with code 80001.
        if (originType == 1) {
            loadExpressAd(adNative, builder, adSlotValueSet);
        } else if (originType == 2) {
            loadNativeAd(adNative, builder, adSlotValueSet.getRenderControl());
        } else {
            notifyAdFailed(80001,
                    "\u6e32\u67d3\u7c7b\u578b\u9519\u8bef");
        }
    }

    private void loadExpressAd(TTAdNative adNative, AdSlot.Builder builder,MediationAdSlotValueSet adSlotValueSet) {
        // A non-positive express height is sent as 0f, so width 360 with height -1 becomes 360 x
        // 0.
        if (adSlotValueSet.getExpressHeight() > 0){
            builder.setExpressViewAcceptedSize(adSlotValueSet.getExpressWidth(), adSlotValueSet.getExpressHeight());
        }else {
            builder.setExpressViewAcceptedSize(adSlotValueSet.getExpressWidth(), 0f);
        }
        AdSlot adSlot = builder.build();
        PangleNativeExpressAd expressAd = new PangleNativeExpressAd();
        expressAd.loadAd(context, isClientBidding(), adNative, adSlot, this);
    }

    private void loadNativeAd(TTAdNative adNative, AdSlot.Builder builder, int renderControl) {
        MediationLogger.log("TTMediationSDK","PangleNativeLoader_loadNativeAd_renderControl:" + renderControl);
        // Only renderControl 1 enables render control on the slot, but the raw value is still
        // passed to the native ad.
        if (renderControl == 1) {
            builder.supportRenderControl();
        }
        AdSlot adSlot = builder.build();
        PangleNativeAd nativeAd = new PangleNativeAd();
        nativeAd.loadAd(context, isClientBidding(), renderControl,adNative, adSlot, this);
    }
}

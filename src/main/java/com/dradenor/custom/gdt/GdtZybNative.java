/*
 * Loads native ads from the GDT SDK in the background and hands them to the mediation framework as
 * custom native ads. Depending on the slot's render type, it uses either the self-rendered unified
 * API or the express template API. Each returned item is wrapped, gets a bidding price when
 * bidding is on, and the whole batch is reported with one success call; a no-ad response becomes a
 * load-failure call. On the express path, a per-load map from each ad view to its wrapper routes
 * that view's later render, exposure, click and close events to the right wrapper.
 */
package com.dradenor.custom.gdt;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.dradenor.ad.AdLogger;
import com.dradenor.custom.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no fields of its own; each load call builds its own SDK object and listener, so concurrent
 * loads do not share state.
 */
public class GdtZybNative extends GMCustomNativeAdapter {
    static final String TAG = "GdtZybNative";

    @Override
    public void load(Context context, GMAdSlotNative gmAdSlotNative, GMCustomServiceConfig gmCustomServiceConfig) {
        // Everything runs on the thread pool, so load returns at once and the outcome reaches the
        // framework only through callLoadSuccess or callLoadFail.
        ThreadUtils.runOnThreadPool(() -> {
            // The unified check comes first, so if both render checks were true the self-rendered
            // path would be taken.
            if (isNativeAd()) {
                AdLogger.log(TAG + " 自渲染");
                final String adnSlotId = gmCustomServiceConfig.getADNNetworkSlotId();
                NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context, adnSlotId, new NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> list) {
                        List<GMCustomNativeAd> ads = new ArrayList<>();
                        for (NativeUnifiedADData nativeRenderAdData : list) {
                            GdtZybNativeAd nativeAd = new GdtZybNativeAd(context, nativeRenderAdData, gmAdSlotNative);
                            // Price is set only when isBidding holds; otherwise the wrapper gets
                            // no bidding price at all.
                            if (isBidding()) {
                                double ecpm = nativeRenderAdData.getECPM();
                                // clamp negative eCPM to zero
                                ecpm = (ecpm < 0 ? 0 : ecpm);
                                // For example, an SDK eCPM of -1 is logged and set as 0, while
                                // 12.5 passes through unchanged.
                                AdLogger.log(TAG + " ecpm:" + ecpm);
                                nativeAd.setBiddingPrice(ecpm);
                            }
                            ads.add(nativeAd);
                        }
                        AdLogger.log(TAG + " " + adnSlotId + " onADLoaded");
                        // Called once for the whole batch, after every item is wrapped and priced.
                        callLoadSuccess(ads);
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // A null error still fails the load, using the fixed code 40000 with
                        // message "no ad".
                        if (adError != null) {
                            AdLogger.log(TAG + " " + adnSlotId + " onNoAD errorCode = " + adError.getErrorCode() + " errorMessage = " + adError.getErrorMsg());
                            callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg()));
                        } else {
                            callLoadFail(new GMCustomAdError(40000, "no ad"));
                        }
                    }
                });
                // Both duration bounds come from the slot's GDT option and are set before
                // loadData.
                nativeUnifiedAD.setMaxVideoDuration(gmAdSlotNative.getGMAdSlotGDTOption().getGDTMaxVideoDuration());
                nativeUnifiedAD.setMinVideoDuration(gmAdSlotNative.getGMAdSlotGDTOption().getGDTMinVideoDuration());
                // Requests a single ad.
                nativeUnifiedAD.loadData(1);
            } else if (isExpressRender()) {
                AdLogger.log(TAG + " 模板");
                final String adnSlotId = gmCustomServiceConfig.getADNNetworkSlotId();
                final NativeExpressAD nativeExpressAD = new NativeExpressAD(context, getAdSize(gmAdSlotNative), adnSlotId, new NativeExpressAD.NativeExpressADListener() {
                    // Created per load, inside the listener. The express callbacks receive only
                    // the view, so this lookup is the only link from a view to its wrapper.
                    // Entries leave only in onADClosed.
                    private final Map<NativeExpressADView, GdtZybNativeExpressAd> mListenerMap = new HashMap<>();

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        List<GMCustomNativeAd> ads = new ArrayList<>();
                        for (NativeExpressADView nativeExpressADView : list) {
                            GdtZybNativeExpressAd gdtZybNativeExpressAd = new GdtZybNativeExpressAd(nativeExpressADView, gmAdSlotNative);
                            if (isBidding()) {
                                double ecpm = nativeExpressADView.getECPM();
                                // clamp negative eCPM to zero
                                ecpm = (ecpm < 0 ? 0 : ecpm);
                                AdLogger.log(TAG + " ecpm:" + ecpm);
                                gdtZybNativeExpressAd.setBiddingPrice(ecpm);
                            }
                            // Registered before callLoadSuccess, so render and exposure events
                            // that follow can find the wrapper.
                            mListenerMap.put(nativeExpressADView, gdtZybNativeExpressAd);
                            ads.add(gdtZybNativeExpressAd);
                        }
                        AdLogger.log(TAG + " " + adnSlotId + " onADLoaded");
                        callLoadSuccess(ads);
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        AdLogger.log(TAG + " onRenderFail");
                        // A view not in the map, such as one already closed, is ignored silently.
                        GdtZybNativeExpressAd gdtZybNativeExpressAd = mListenerMap.get(nativeExpressADView);
                        if (gdtZybNativeExpressAd != null) {
                            gdtZybNativeExpressAd.callNativeRenderFail(nativeExpressADView, "render fail", 40003);
                        }
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        AdLogger.log(TAG + " onRenderSuccess");
                        GdtZybNativeExpressAd gdtZybNativeExpressAd = mListenerMap.get(nativeExpressADView);
                        if (gdtZybNativeExpressAd != null) {
                            // Reports the fixed sizes MATCH_PARENT by WRAP_CONTENT rather than the
                            // view's measured size.
                            gdtZybNativeExpressAd.callNativeRenderSuccess(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        AdLogger.log(TAG + " onADExposure");
                        GdtZybNativeExpressAd expressRenderAd = mListenerMap.get(nativeExpressADView);
                        if (expressRenderAd != null) {
                            expressRenderAd.callNativeAdShow();
                        }
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        AdLogger.log(TAG + " onADClicked");
                        GdtZybNativeExpressAd expressRenderAd = mListenerMap.get(nativeExpressADView);
                        if (expressRenderAd != null) {
                            expressRenderAd.callNativeAdClick();
                        }
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        AdLogger.log(TAG + " onADClosed");
                        GdtZybNativeExpressAd expressRenderAd = mListenerMap.get(nativeExpressADView);
                        if (expressRenderAd != null) {
                            // The wrapper is destroyed first and its entry then removed, so later
                            // events for this view find nothing and do nothing.
                            expressRenderAd.onDestroy();
                        }
                        mListenerMap.remove(nativeExpressADView);
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        // Only logged; no framework callback is made.
                        AdLogger.log(TAG + " onADLeftApplication");
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        if (adError != null) {
                            AdLogger.log(TAG + " " + adnSlotId + " onNoAD errorCode = " + adError.getErrorCode() + " errorMessage = " + adError.getErrorMsg());
                            callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg()));
                        } else {
                            callLoadFail(new GMCustomAdError(40000, "no ad"));
                        }
                    }
                });
                // Requests a single express ad, sized by getAdSize.
                nativeExpressAD.loadAD(1);
            } else {
                // Only logs; neither callLoadSuccess nor callLoadFail is called on this branch.
                AdLogger.log(TAG + " 其他类型");
            }
        });
    }

    /**
     * Uses the slot width only when it is positive. For example, width 300 gives 300 by
     * WRAP_CONTENT, while width 0 falls back to MATCH_PARENT by WRAP_CONTENT.
     */
    private ADSize getAdSize(GMAdSlotNative gmAdSlotNative) {
        ADSize adSize = new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (gmAdSlotNative.getWidth() > 0) {
            return new ADSize(gmAdSlotNative.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return adSize;
    }

    /**
     * Only bidding type 1 counts as bidding; every other value skips price reading and setting on
     * both paths.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    /**
     * Adds nothing; the bid outcome, price, loss reason and win info go unchanged to the parent
     * adapter.
     */
    @Override
    public void receiveBidResult(boolean result, double price, final int lossReason, final Map<String, Object> winInfo) {
        super.receiveBidResult(result, price, lossReason, winInfo);
    }
}

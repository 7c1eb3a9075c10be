/*
 * Adapts a reward-video ad from the com.qq.e SDK to the mediation SDK's GMCustomRewardAdapter
 * contract. load builds a RewardVideoAD on a pool thread, with an anonymous listener that turns
 * each SDK event into the matching call* callback on the adapter; when bidding, the load callback
 * carries the eCPM. showAd and isReadyStatus act only after load has stored the ad in
 * mRewardVideoAD, which onDestroy clears, and that field is shared by pool threads, the UI thread
 * and the listener. Every method first asks PatchProxy whether to replace its body, and returns
 * early, or returns the proxy's result, when it does.
 */
package com.dradenor.custom.gdt;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.reward.GMCustomRewardAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.dradenor.ad.AdLogger;
import com.dradenor.custom.ThreadUtils;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtZybReward extends GMCustomRewardAdapter {
    /**
     * Static field passed to each PatchProxy.proxy call in this class; each anonymous class
     * declares its own field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static final String TAG = "GdtZybReward";
    boolean isLoadSuccess;
    /**
     * Volatile because load writes it on a pool thread, showAd reads it on the UI thread,
     * isReadyStatus reads it on a pool thread, and onDestroy sets it to null; volatile makes each
     * write visible to those other threads.
     */
    volatile RewardVideoAD mRewardVideoAD;

    @Override
    public void load(final Context context, final GMAdSlotRewardVideo adSlot, final GMCustomServiceConfig serviceConfig) {
        // When PatchProxy reports the call as supported, the whole load is skipped, so this
        // adapter sends no load callback at all.
        if (PatchProxy.proxy(new Object[]{context, adSlot, serviceConfig}, this, changeQuickRedirect, false, 31818, new Class[]{Context.class, GMAdSlotRewardVideo.class, GMCustomServiceConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // Creation and loading run off the caller's thread, so load returns at once and the
        // outcome arrives later through callLoadSuccess or callLoadFail from the listener.
        ThreadUtils.runOnThreadPool(() -> {
            if (PatchProxy.proxy(new Object[]{context, serviceConfig, adSlot}, this, changeQuickRedirect, false, 31826, new Class[]{Context.class, GMCustomServiceConfig.class, GMAdSlotRewardVideo.class}, Void.TYPE).isSupported) {
                return;
            }
            // The slot id from the service config selects the ad unit, and the last constructor
            // argument is the inverse of the slot's muted flag, so a muted slot passes false;
            // adSlot must be non-null here because isMuted is called on it directly.
            mRewardVideoAD = new RewardVideoAD(context, serviceConfig.getADNNetworkSlotId(), new RewardVideoADListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onADLoad() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31827, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    GdtZybReward.this.isLoadSuccess = true;
                    AdLogger.log(GdtZybReward.TAG + " onADLoad");
                    // In bidding mode the price goes with the success callback; otherwise the
                    // plain callLoadSuccess is used.
                    if (GdtZybReward.this.isBidding()) {
                        // Read into a local so that an onDestroy clearing the field cannot take
                        // effect between the null check and getECPM; if the field is already null,
                        // no load callback is sent.
                        RewardVideoAD rewardVideoAD = GdtZybReward.this.mRewardVideoAD;
                        if (rewardVideoAD == null) {
                            return;
                        }
                        double ecpm = rewardVideoAD.getECPM();
                        // A negative eCPM is reported as zero, e.g. -1 becomes 0.0, so the
                        // mediation layer never receives a negative price.
                        if (ecpm < 0.0d) {
                            ecpm = 0.0d;
                        }
                        AdLogger.log(GdtZybReward.TAG + " ecpm:" + ecpm);
                        GdtZybReward.this.callLoadSuccess(ecpm);
                        return;
                    }
                    GdtZybReward.this.callLoadSuccess();
                }

                @Override
                public void onVideoCached() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31828, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AdLogger.log(GdtZybReward.TAG + " onVideoCached");
                    GdtZybReward.this.callAdVideoCache();
                }

                @Override
                public void onADShow() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31829, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AdLogger.log(GdtZybReward.TAG + " onADShow");
                    GdtZybReward.this.callRewardedAdShow();
                }

                @Override
                public void onADExpose() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31830, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Exposure is only logged; the show callback to the mediation SDK comes from
                    // onADShow.
                    AdLogger.log(GdtZybReward.TAG + " onADExpose");
                }

                @Override
                public void onReward(final Map<String, Object> map) {
                    if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 31831, new Class[]{Map.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AdLogger.log(GdtZybReward.TAG + " onReward");
                    // The reward item reads name and amount from the load slot each time they are
                    // asked for, and passes the SDK's reward map through as custom data.
                    GdtZybReward.this.callRewardVerify(new RewardItem() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public String getRewardName() {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31837, new Class[0], String.class);
                            if (proxy.isSupported) {
                                return (String) proxy.result;
                            }
                            // Falls back to an empty name when the slot is null.
                            GMAdSlotRewardVideo rewardSlot = adSlot;
                            return rewardSlot != null ? rewardSlot.getRewardName() : "";
                        }

                        @Override
                        public float getAmount() {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31836, new Class[0], Float.TYPE);
                            if (proxy.isSupported) {
                                return ((Float) proxy.result).floatValue();
                            }
                            // Falls back to 0.0f when the slot is null, otherwise returns the
                            // amount configured on the slot.
                            GMAdSlotRewardVideo rewardSlot = adSlot;
                            if (rewardSlot != null) {
                                return rewardSlot.getRewardAmount();
                            }
                            return 0.0f;
                        }

                        @Override
                        public boolean rewardVerify() {
                            // Verification is reported as passed on every onReward, with no
                            // further check here.
                            return true;
                        }

                        @Override
                        public Map<String, Object> getCustomData() {
                            // Returns the very map the SDK passed to onReward, as received.
                            return map;
                        }
                    });
                }

                @Override
                public void onADClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31832, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AdLogger.log(GdtZybReward.TAG + " onADClick");
                    GdtZybReward.this.callRewardClick();
                }

                @Override
                public void onVideoComplete() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31833, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AdLogger.log(GdtZybReward.TAG + " onVideoComplete");
                    GdtZybReward.this.callRewardVideoComplete();
                }

                @Override
                public void onADClose() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31834, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AdLogger.log(GdtZybReward.TAG + " onADClose");
                    GdtZybReward.this.callRewardedAdClosed();
                }

                @Override
                public void onError(AdError adError) {
                    if (PatchProxy.proxy(new Object[]{adError}, this, changeQuickRedirect, false, 31835, new Class[]{AdError.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Any onError, whenever it arrives, clears the success flag and is reported to
                    // the mediation SDK as a load failure.
                    GdtZybReward.this.isLoadSuccess = false;
                    // With an AdError, the SDK's own code and message are forwarded; a null error
                    // falls back to the fixed code 40000 and "no ad".
                    if (adError != null) {
                        AdLogger.log(GdtZybReward.TAG + " onNoAD errorCode = " + adError.getErrorCode() + " errorMessage = " + adError.getErrorMsg());
                        GdtZybReward.this.callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg()));
                        return;
                    }
                    GdtZybReward.this.callLoadFail(new GMCustomAdError(40000, "no ad"));
                }
            }, !adSlot.isMuted());
            // The field is assigned before loadAD starts, so onADLoad finds it non-null unless
            // onDestroy has cleared it in between.
            mRewardVideoAD.loadAD();
        });
    }

    @Override
    public void showAd(final Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 31819, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        AdLogger.log(TAG + " 自定义的showAd");
        // Showing is posted to the UI thread through the thread pool, so showAd returns before the
        // ad is displayed.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // If load has not yet created the ad, or onDestroy has cleared it, the show
                // request is dropped with no callback.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31838, new Class[0], Void.TYPE).isSupported || GdtZybReward.this.mRewardVideoAD == null) {
                    return;
                }
                GdtZybReward.this.mRewardVideoAD.showAD(activity);
            }
        });
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31820, new Class[0], GMAdConstant.AdIsReadyStatus.class);
        if (proxy.isSupported) {
            return (GMAdConstant.AdIsReadyStatus) proxy.result;
        }
        // The validity check runs on a pool thread while the caller blocks on the Future below.
        Future future = ThreadUtils.runOnThreadPool(new Callable<GMAdConstant.AdIsReadyStatus>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public GMAdConstant.AdIsReadyStatus call() throws Exception {
                PatchProxyResult proxy1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31840, new Class[0], Object.class);
                if (proxy1.isSupported) {
                    return (GMAdConstant.AdIsReadyStatus) proxy1.result;
                }
                return call_2();
            }

            public GMAdConstant.AdIsReadyStatus call_2() throws Exception {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31839, new Class[0], GMAdConstant.AdIsReadyStatus.class);
                // Ready only when the ad exists and isValid reports true; a null field, before
                // load or after onDestroy, gives AD_IS_NOT_READY.
                return proxy2.isSupported ? (GMAdConstant.AdIsReadyStatus) proxy2.result : (GdtZybReward.this.mRewardVideoAD == null || !GdtZybReward.this.mRewardVideoAD.isValid()) ? GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY : GMAdConstant.AdIsReadyStatus.AD_IS_READY;
            }
        });
        try {
            // Waits at most 500 ms; a timeout, an exception thrown by the check, or an
            // interruption lands in the catch and ends as not ready.
            GMAdConstant.AdIsReadyStatus adIsReadyStatus = (GMAdConstant.AdIsReadyStatus) future.get(500L, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null) {
                return adIsReadyStatus;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a null result or any caught exception, so these paths return a non-null
        // status instead of propagating the failure.
        return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The superclass runs before the log line; pause and resume are not passed on to the ad
        // object.
        super.onPause();
        AdLogger.log(TAG + " onPause");
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        AdLogger.log(TAG + " onResume");
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        AdLogger.log(TAG + " onDestroy");
        // Clearing the reference makes later showAd calls do nothing and makes isReadyStatus
        // report not ready.
        this.mRewardVideoAD = null;
    }

    public boolean isBidding() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31824, new Class[0], Boolean.TYPE);
        // True only when getBiddingType() returns 1; onADLoad uses it to decide whether the eCPM
        // goes with the success callback.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getBiddingType() == 1;
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        if (PatchProxy.proxy(new Object[]{new Byte(win ? (byte) 1 : (byte) 0), new Double(winnerPrice), new Integer(loseReason), extra}, this, changeQuickRedirect, false, 31825, new Class[]{Boolean.TYPE, Double.TYPE, Integer.TYPE, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bid outcome is only handed to the superclass; the ad object is not told of the win
        // or loss here.
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
    }
}

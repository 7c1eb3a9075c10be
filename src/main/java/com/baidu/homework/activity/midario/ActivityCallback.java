/*
 * Wraps one of seven lazy value producers behind Kotlin's Function0. An integer selector and a
 * receiver object are fixed at construction. invoke() casts the stored target to the type its
 * branch expects, then returns either a view found by id or whatever a static factory on that type
 * builds. The view-lookup branches first offer the call to Robust's PatchProxy and return the
 * patched result when it is supported; otherwise they fall through to findViewById.
 */
package com.baidu.homework.activity.midario;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPFeedbackHolder;
import com.alrato.api.interstitial.BaseInterstitialTemplate;
import com.alrato.api.splash.SplashAd;
import com.alrato.api.splash.SplashAd$showImageOrVideo$2;
import com.alrato.csj.half.reward.CsjRewardActivity;
import com.alrato.ylh.half.splash.YlhSplashAd;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityCallback implements Function0 {
    /**
     * Branch selector: 0 to 5 pick the explicit cases, and every other value, negatives included,
     * reaches the CorrectMultiGroupResultActivity lookup.
     */
    public final int which;
    /**
     * Receiver for the selected branch; a target of the wrong type only throws ClassCastException
     * when invoke() runs, not at construction.
     */
    public final Object target;

    public ActivityCallback(Object obj, int i) {
        this.which = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0: {
                MidaRioActivity midaRioActivity = (MidaRioActivity) this.target;
                // When a Robust patch covers this accessor, isSupported is true and its result
                // replaces the findViewById lookup below.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{midaRioActivity}, null, MidaRioActivity.changeQuickRedirect, true, 9925, new Class[]{MidaRioActivity.class}, LinearLayout.class);
                if (proxyResult.isSupported) {
                    return (LinearLayout) proxyResult.result;
                }
                return midaRioActivity.findViewById(R.id.tps_selector_layout);
            }
            case 1: {
                HPFeedbackHolder hPFeedbackHolder = (HPFeedbackHolder) this.target;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hPFeedbackHolder}, null, HPFeedbackHolder.changeQuickRedirect, true, 23550, new Class[]{HPFeedbackHolder.class}, RecyclerView.class);
                if (proxyResult.isSupported) {
                    return (RecyclerView) proxyResult.result;
                }
                // Searches the holder's itemView subtree rather than an activity window.
                return hPFeedbackHolder.itemView.findViewById(R.id.feedback_reasons);
            }
            case 2:
                // No patch check on this branch; the ImageView target goes straight to the
                // template's factory, as do the other static-helper branches below.
                return BaseInterstitialTemplate.createImageLoader((ImageView) this.target);
            case 3:
                return SplashAd$showImageOrVideo$2.invokeFor((SplashAd) this.target);
            case 4:
                return CsjRewardActivity.createRewardListener((CsjRewardActivity) this.target);
            case 5:
                return YlhSplashAd.createAdContainer((YlhSplashAd) this.target);
            default: {
                CorrectMultiGroupResultActivity correctMultiGroupResultActivity = (CorrectMultiGroupResultActivity) this.target;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{correctMultiGroupResultActivity}, null, CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39696, new Class[]{CorrectMultiGroupResultActivity.class}, RelativeLayout.class);
                if (proxyResult.isSupported) {
                    return (RelativeLayout) proxyResult.result;
                }
                return correctMultiGroupResultActivity.findViewById(R.id.et_history_bg);
            }
        }
    }
}

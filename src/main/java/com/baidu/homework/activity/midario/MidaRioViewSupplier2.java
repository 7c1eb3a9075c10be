/*
 * Selector-driven Function0 with seven branches. It returns either a view found by id or an object
 * built by a static helper on the stored target's class. The three lookup branches share one
 * shape. Each offers the call to PatchProxy under the owner class's changeQuickRedirect and
 * returns the patched value if isSupported. Otherwise it calls findViewById on the activity or on
 * a view holder's itemView.
 */
package com.baidu.homework.activity.midario;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPFeedbackHolder;
import com.baidu.homework.index.indexsearch.widget.IndexSearchTopView;
import com.alrato.api.splash.SplashAd;
import com.alrato.api.splash.SplashAd$showImageOrVideo$1;
import com.alrato.csj.half.interstitial.CsjInterstitialV2;
import com.alrato.ylh.half.splash.YlhSplashAd;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;
import com.syronix.lib_correct.widget.CorrectAiLoadingView;

import kotlin.jvm.functions.Function0;

public final class MidaRioViewSupplier2 implements Function0 {
    /**
     * 0 to 5 are explicit; any other value treats the target as an IndexSearchTopView.
     */
    public final int which;
    /**
     * Must match the type the selected branch casts to, otherwise invoke() throws
     * ClassCastException.
     */
    public final Object target;

    public MidaRioViewSupplier2(Object obj, int i) {
        this.which = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0: {
                MidaRioActivity midaRioActivity = (MidaRioActivity) this.target;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{midaRioActivity}, null, MidaRioActivity.changeQuickRedirect, true, 9924, new Class[]{MidaRioActivity.class}, LinearLayout.class);
                if (proxyResult.isSupported) {
                    return (LinearLayout) proxyResult.result;
                }
                return midaRioActivity.findViewById(R.id.tps_board_v2);
            }
            case 1: {
                HPFeedbackHolder hPFeedbackHolder = (HPFeedbackHolder) this.target;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hPFeedbackHolder}, null, HPFeedbackHolder.changeQuickRedirect, true, 23549, new Class[]{HPFeedbackHolder.class}, TextView.class);
                if (proxyResult.isSupported) {
                    return (TextView) proxyResult.result;
                }
                // Searches only the holder's itemView subtree, so an id outside the row layout is
                // not found here.
                return hPFeedbackHolder.itemView.findViewById(R.id.feedback_title);
            }
            case 2:
                // The splash and CsjInterstitialV2 branches skip the patch check and delegate
                // straight to the helper.
                return SplashAd$showImageOrVideo$1.invokeFor((SplashAd) this.target);
            case 3:
                return CsjInterstitialV2.createAdListener((CsjInterstitialV2) this.target);
            case 4:
                return YlhSplashAd.createCountdown((YlhSplashAd) this.target);
            case 5: {
                CorrectMultiGroupResultActivity correctMultiGroupResultActivity = (CorrectMultiGroupResultActivity) this.target;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{correctMultiGroupResultActivity}, null, CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39711, new Class[]{CorrectMultiGroupResultActivity.class}, CorrectAiLoadingView.class);
                if (proxyResult.isSupported) {
                    return (CorrectAiLoadingView) proxyResult.result;
                }
                // The proxy declares CorrectAiLoadingView as the return type, but this unpatched
                // path returns the view holding this id without a cast.
                return correctMultiGroupResultActivity.findViewById(R.id.correct_ai_loading_new);
            }
            default:
                return IndexSearchTopView.searchButtonOf((IndexSearchTopView) this.target);
        }
    }
}

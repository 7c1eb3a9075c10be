package com.baidu.homework.activity.midario;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.midario.utils.MidaRioDownloadHelper;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPVideoHolder;
import com.alrato.api.reward.RewardAd2Activity;
import com.alrato.baidu.BDHalfInterstitialAdapter;
import com.alrato.csj.half.splash.CsjSplashAd;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.activity.TestCanvasActivity;
import com.syronix.lib_correct.widget.CorrectAiLoadingView;

import kotlin.jvm.functions.Function0;

/**
 * Shared lazy initializer; {@code kind} selects which value is created for {@code target}.
 */
public final class MidaRioLazyProvider implements Function0 {
    public final int kind;
    public final Object target;

    public MidaRioLazyProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each case casts target to the type it expects, so a kind paired with the wrong target throws
     * ClassCastException on first use.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                MidaRioActivity activity = (MidaRioActivity) target;
                // If a patch supplies a result, that object is returned instead of a new helper.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                        MidaRioActivity.changeQuickRedirect, true, 9941, new Class[]{MidaRioActivity.class},
                        MidaRioDownloadHelper.class);
                // Without a patch, each call builds a new helper from the activity's current book,
                // grade and subject ids.
                return result.isSupported ? (MidaRioDownloadHelper) result.result
                        : new MidaRioDownloadHelper(activity, activity.bookId, activity.gradeId,
                        activity.subjectId, -1);
            }
            case 1: {
                RecyclerView.ViewHolder holder = (HPVideoHolder) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null,
                        HPVideoHolder.changeQuickRedirect, true, 23637, new Class[]{HPVideoHolder.class},
                        ImageView.class);
                // This returns null if the item view lacks this id.
                return result.isSupported ? (ImageView) result.result
                        : (ImageView) holder.itemView.findViewById(2131296721);
            }
            case 2:
                return RewardAd2Activity.createRewardContainer((RewardAd2Activity) target);
            case 3:
                return BDHalfInterstitialAdapter.createInterstitialListener((BDHalfInterstitialAdapter) target);
            case 4:
                return CsjSplashAd.createSplashView((CsjSplashAd) target);
            case 5:
                return CorrectAiLoadingView.createLoadingAnimator((CorrectAiLoadingView) target);
            // Every unlisted kind, including negatives and values above 5, lands here and needs a
            // TestCanvasActivity target.
            default: {
                AppCompatActivity activity = (TestCanvasActivity) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                        TestCanvasActivity.changeQuickRedirect, true, 39844, new Class[]{TestCanvasActivity.class},
                        ConstraintLayout.class);
                return result.isSupported ? (ConstraintLayout) result.result
                        : (ConstraintLayout) activity.findViewById(2131299682);
            }
        }
    }
}

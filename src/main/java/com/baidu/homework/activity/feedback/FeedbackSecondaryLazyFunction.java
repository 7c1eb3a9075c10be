/*
 * A second multiplexed Function0 with the same shape: the type chosen at construction decides
 * which class invoke casts target to and what it returns. Branch 0 performs an action on
 * FeedbackHelper and returns Unit, while the others return a view found by id or a value built by
 * RewardAd2Activity's static helper. Branches that do their own work check a PatchProxy slot
 * first, and a supported result is returned in place of the branch's own.
 */
package com.baidu.homework.activity.feedback;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.activity.midario.widget.BookDetailVipMaskView;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPVideoHolder;
import com.alrato.api.reward.RewardAd2Activity;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.activity.TestCanvasActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class FeedbackSecondaryLazyFunction implements Function0 {

    /**
     * Any type no case matches falls to the TestCanvasActivity branch, so target must then be that
     * class.
     */
    public final int type;

    /**
     * Cast without a check in each branch, so its runtime class has to agree with the type.
     */
    public final Object target;

    public FeedbackSecondaryLazyFunction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                FeedbackHelper feedbackHelper = (FeedbackHelper) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{feedbackHelper}, null, FeedbackHelper.changeQuickRedirect, true, 3033, new Class[]{FeedbackHelper.class}, Unit.class);
                if (result.isSupported) {
                    return (Unit) result.result;
                }
                feedbackHelper.setStayElapsed(true);
                // The elapsed flag is set before tryShow, so the show attempt runs with that
                // condition already met.
                feedbackHelper.tryShow();
                return Unit.INSTANCE;
            }
            case 1: {
                MidaRioActivity activity = (MidaRioActivity) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, MidaRioActivity.changeQuickRedirect, true, 9940, new Class[]{MidaRioActivity.class}, BookDetailVipMaskView.class);
                // Looks up the vip mask view on every call unless patch slot 9940 supplies it.
                return result.isSupported ? (BookDetailVipMaskView) result.result : (BookDetailVipMaskView) activity.findViewById(R.id.bookdetail_vipmask);
            }
            case 2: {
                HPVideoHolder holder = (HPVideoHolder) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null, HPVideoHolder.changeQuickRedirect, true, 23636, new Class[]{HPVideoHolder.class}, TextView.class);
                // This id comes from a different module's R class than the other lookups in this
                // function.
                return result.isSupported ? (TextView) result.result : (TextView) holder.itemView.findViewById(com.syronix.knowledge.R.id.title);
            }
            case 3:
                // No patch check here; the static helper builds the value by itself.
                return RewardAd2Activity.initExtraLazyValue((RewardAd2Activity) this.target);
            case 4:
                throw new UnsupportedOperationException("kind 4 names the lazy initializer Kotlin generates in another version's CsjSplashAd, which has no lazy value here");
            case 5:
                throw new UnsupportedOperationException("kind 5 stands inline in CorrectAiLoadingView (mTv3Layout by lazy)");
            default: {
                TestCanvasActivity it2 = (TestCanvasActivity) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{it2}, null, TestCanvasActivity.changeQuickRedirect, true, 39843, new Class[]{TestCanvasActivity.class}, LinearLayout.class);
                // Returns the ad container found by id, or the view from patch slot 39843 when
                // that patch is supported.
                return result.isSupported ? (LinearLayout) result.result : (LinearLayout) it2.findViewById(R.id.ad_view_container);
            }
        }
    }
}

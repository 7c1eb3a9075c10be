package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.view.ViewStub;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.feature.home.pages.feed.list.holder.HPVideoHolder;
import com.baidu.homework.feature.home.pages.feed.list.view.PagerIndicatorView;
import com.alrato.api.reward.RewardAd2Activity;
import com.homework.fastad.model.BiddingModel;
import com.homework.alrato.strategy.BiddingErrorListener;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.widget.CorrectAiLoadingView;
import com.dradenor.parent.activity.practice.game.GameBaseActivity;

import kotlin.jvm.functions.Function0;

/**
 * Shared lazy initializer; {@code kind} selects which value is created for {@code target}.
 */
public final class MidaRioViewLazyProvider implements Function0 {
    public final int kind;
    public final Object target;

    public MidaRioViewLazyProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each case casts target to its own type, so a mismatched kind fails with ClassCastException.
     * Negative kinds and kinds above 5 reach the default branch.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Activity activity = (MidaRioActivity) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                        MidaRioActivity.changeQuickRedirect, true, 9900, new Class[]{MidaRioActivity.class},
                        Button.class);
                // This is null if the activity's content view lacks this id.
                return result.isSupported ? (Button) result.result : (Button) activity.findViewById(2131296876);
            }
            case 1: {
                RecyclerView.ViewHolder holder = (HPVideoHolder) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null,
                        HPVideoHolder.changeQuickRedirect, true, 23642, new Class[]{HPVideoHolder.class},
                        ViewStub.class);
                // The item view is searched, not the activity, so each holder gets its own stub.
                return result.isSupported ? (ViewStub) result.result
                        : (ViewStub) holder.itemView.findViewById(2131297822);
            }
            case 2:
                return RewardAd2Activity.createRewardCountDown((RewardAd2Activity) target);
            case 3: {
                BiddingModel.BidItem bidItem = (BiddingModel.BidItem) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{bidItem}, null,
                        BiddingErrorListener.changeQuickRedirect, true, 30305,
                        new Class[]{BiddingModel.BidItem.class}, String.class);
                // The message holds the BidItem's identity hash, not its contents. Log lines from
                // the same item object therefore carry the same number.
                return result.isSupported ? (String) result.result
                        : "SmartDrop \u54cd\u5e94 source=dynamicBid, trace=" + System.identityHashCode(bidItem)
                        + ", result=\u7f51\u7edc\u9519\u8bef\u4e0d\u8ba1\u6570";
            }
            case 4:
                return CorrectAiLoadingView.createTipTextView((CorrectAiLoadingView) target);
            case 5:
                return GameBaseActivity.createGameWebView((GameBaseActivity) target);
            default:
                return PagerIndicatorView.createIndicatorPaint((PagerIndicatorView) target);
        }
    }
}

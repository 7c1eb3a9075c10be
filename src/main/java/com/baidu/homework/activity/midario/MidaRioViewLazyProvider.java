package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.view.ViewStub;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.feature.home.pages.feed.list.holder.HPVideoHolder;
import com.homework.alrato.strategy.BiddingErrorListener;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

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
     * Every kind other than 0 and 1 reaches the default branch.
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
            // Kinds 2, 4, 5 and the rest were the reward countdown, the AI loading tip, the game
            // web view and the pager indicator's paint; those classes build them themselves, so
            // nothing builds them here.
            default: {
                // The bid item of kind 3 is only hashed, so it is taken as a plain object.
                Object bidItem = target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{bidItem}, null,
                        BiddingErrorListener.changeQuickRedirect, true, 30305,
                        new Class[]{Object.class}, String.class);
                // The message holds the BidItem's identity hash, not its contents. Log lines from
                // the same item object therefore carry the same number.
                return result.isSupported ? (String) result.result
                        : "SmartDrop \u54cd\u5e94 source=dynamicBid, trace=" + System.identityHashCode(bidItem)
                        + ", result=\u7f51\u7edc\u9519\u8bef\u4e0d\u8ba1\u6570";
            }
        }
    }
}

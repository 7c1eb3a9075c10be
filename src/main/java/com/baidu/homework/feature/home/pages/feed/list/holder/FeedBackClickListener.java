/*
 * Supplies one of several objects behind a single Function0, picked by the index fixed at
 * construction, with the untyped payload cast to the type that index expects. A payload of the
 * wrong type fails with ClassCastException only when invoke runs, not when the object is built.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.alrato.api.reward.RewardAd2Activity;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class FeedBackClickListener implements Function0 {
    public final int index;
    public final Object payload;

    public FeedBackClickListener(Object obj, int index) {
        this.index = index;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                RecyclerView.ViewHolder holder = (HPVideoHolder) this.payload;
                // PatchProxy is asked first so that a loaded patch can replace the whole lookup.
                // The item view's findViewById runs only when isSupported is false.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null,
                        HPVideoHolder.changeQuickRedirect, true, 23641, new Class[]{HPVideoHolder.class},
                        TextView.class);
                return result.isSupported ? (TextView) result.result
                        : (TextView) holder.itemView.findViewById(2131299878);
            }
            case 1:
                return RewardAd2Activity.initLazyResource((RewardAd2Activity) this.payload);
            // Index 2 was the AI loading view's Lottie layout; that view builds it itself, so
            // nothing builds index 2 here.
            default:
                // Every index other than 0 and 1 lands here, negative ones included, so for those
                // indices the payload must be an AISearchBottomInputView.
                return AISearchBottomInputView.getMAiStopContainerOf((AISearchBottomInputView) this.payload);
        }
    }
}

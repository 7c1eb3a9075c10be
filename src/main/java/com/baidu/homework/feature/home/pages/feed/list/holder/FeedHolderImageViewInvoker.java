/*
 * Resolves one value per index through a Function0, with the payload cast to each index's type: an
 * ImageView from an HPVideoHolder, a view from RewardAd2Activity, or a line of text about an ad
 * request trace. Any other index returns null instead of throwing, so a caller built with such an
 * index gets null back.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrato.api.reward.RewardAd2Activity;
import com.homework.alrato.model.AdQueueModel;
import com.homework.alrato.strategy.AdQueueErrorListener;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class FeedHolderImageViewInvoker implements Function0 {
    public final int index;
    public final Object payload;

    public FeedHolderImageViewInvoker(Object obj, int index) {
        this.index = index;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                RecyclerView.ViewHolder holder = (HPVideoHolder) this.payload;
                // A patch that reports isSupported replaces the lookup. Otherwise the holder's
                // item view is searched by id, and the result is null if that layout has no such
                // view.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null,
                        HPVideoHolder.changeQuickRedirect, true, 23638, new Class[]{HPVideoHolder.class},
                        ImageView.class);
                return result.isSupported ? (ImageView) result.result
                        : (ImageView) holder.itemView.findViewById(2131302776);
            }
            case 1:
                return RewardAd2Activity.initLazyView((RewardAd2Activity) this.payload);
            case 3: {
                AdQueueModel.AdRequestTrace trace = (AdQueueModel.AdRequestTrace) this.payload;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{trace}, null,
                        AdQueueErrorListener.changeQuickRedirect, true, 30295,
                        new Class[]{AdQueueModel.AdRequestTrace.class}, String.class);
                // The trace is identified by System.identityHashCode, so the text names this trace
                // instance without calling its toString. Two distinct traces can still share a
                // code.
                return result.isSupported ? (String) result.result
                        : "SmartDrop \u54cd\u5e94 source=adReq, trace=" + System.identityHashCode(trace)
                        + ", result=\u7f51\u7edc\u9519\u8bef\u4e0d\u8ba1\u6570";
            }
            // Index 2, 4, 5 and the rest were the splash ad's finished view, the picker gallery's
            // cover, the AI loading view's number view and the AI input bar's entrance; those
            // classes look them up themselves, so nothing builds those indices here.
            default:
                return null;
        }
    }
}

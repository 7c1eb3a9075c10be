/*
 * Only index 0 returns a value. Index 1, index 2 and every other index, negatives included, throw
 * UnsupportedOperationException, and the message names where that step lives.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

/**
 * Index 0 looks up an image in a FollowerRecContentHolder. The other indexes are steps that the
 * splash ad classes and CacheStrategy keep inline.
 */
public final class FollowerSplashAdInvoker implements Function0 {
    public final int index;
    public final Object payload;

    public FollowerSplashAdInvoker(Object obj, int index) {
        this.index = index;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                RecyclerView.ViewHolder holder = (FollowerRecContentHolder) this.payload;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null,
                        FollowerRecContentHolder.changeQuickRedirect, true, 23482,
                        new Class[]{FollowerRecContentHolder.class}, ImageView.class);
                // The id matches the one HPVideoHolder's ImageView lookup uses. Each holder's
                // layout must carry a view with that id for the fallback to find it; otherwise
                // findViewById returns null.
                return result.isSupported ? (ImageView) result.result
                        : (ImageView) holder.itemView.findViewById(2131302776);
            }
            case 1:
                throw new UnsupportedOperationException("kind 1 is kept inline in BDSplashAd (startSkipCountDown's show-over step)");
            case 2:
                throw new UnsupportedOperationException("kind 2 is kept inline in KsSplashAd (startSkipCountDown's skip step)");
            default:
                // The message embeds the index, so index 5 reports "kind 5 ...".
                throw new UnsupportedOperationException("kind " + this.index + " is kept inline in CacheStrategy (cacheUsable)");
        }
    }
}

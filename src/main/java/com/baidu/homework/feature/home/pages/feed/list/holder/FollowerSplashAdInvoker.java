package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrato.baidu.half.splash.BDSplashAd;
import com.alrato.ks.half.splash.KsSplashAd;
import com.homework.alrato.strategy.CacheStrategy;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

/**
 * Index 0 looks up an image in a FollowerRecContentHolder, and 1 and 2 delegate to splash ad
 * classes. Every other value reaches the CacheStrategy branch, so its payload must be a
 * CacheStrategy.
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
                // Uses the same view id as the video holder's image lookup, but resolves it
                // against this holder's itemView.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null,
                        FollowerRecContentHolder.changeQuickRedirect, true, 23482,
                        new Class[]{FollowerRecContentHolder.class}, ImageView.class);
                return result.isSupported ? (ImageView) result.result
                        : (ImageView) holder.itemView.findViewById(2131302776);
            }
            case 1:
                return BDSplashAd.notifyAdShowOver((BDSplashAd) this.payload);
            case 2:
                return KsSplashAd.onSkipClicked((KsSplashAd) this.payload);
            default:
                return CacheStrategy.shouldPreload$lambda$0((CacheStrategy) this.payload);
        }
    }
}

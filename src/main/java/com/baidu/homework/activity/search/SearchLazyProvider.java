/*
 * Supplies lazily built values that depend on a source object. invoke() casts source according to
 * kind and then builds a share helper around an essay JS bridge, looks up a layout in a
 * MidaRioActivity, or delegates to RewardAd1Activity. The first two cases go through a PatchProxy
 * hook that may return a patched value instead.
 */
package com.baidu.homework.activity.search;

import android.widget.LinearLayout;

import com.baidu.homework.activity.favorite.FavoriteCallbacks;
import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.activity.web.chart.ShareResultUtil;
import com.alrato.api.reward.RewardAd1Activity;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

/**
 * Lazy value factory; {@code kind} selects which value is built from {@code source}.
 */
public final class SearchLazyProvider implements Function0 {
    /**
     * Any value other than 0 or 1 reaches the default branch, which requires source to be a
     * RewardAd1Activity.
     */
    public final int kind;

    public final Object source;

    public SearchLazyProvider(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                EssayCorrectUtils.EssayJsBridge essayJsBridge = (EssayCorrectUtils.EssayJsBridge) obj;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{essayJsBridge}, null, EssayCorrectUtils.EssayJsBridge.changeQuickRedirect, true, 6058, new Class[]{EssayCorrectUtils.EssayJsBridge.class}, ShareResultUtil.class);
                if (!proxy.isSupported) {
                    // The bridge is wrapped in FavoriteCallbacks before it is handed to
                    // ShareResultUtil, so each invoke builds a fresh pair of objects.
                    return new ShareResultUtil(new FavoriteCallbacks(essayJsBridge));
                }
                return (ShareResultUtil) proxy.result;
            case 1:
                MidaRioActivity midaRioActivity = (MidaRioActivity) obj;
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{midaRioActivity}, null, MidaRioActivity.changeQuickRedirect, true, 9899, new Class[]{MidaRioActivity.class}, LinearLayout.class);
                if (!proxy2.isSupported) {
                    // findViewById returns null when the activity's current layout has no view
                    // with this id, and in that case null becomes the lazy value.
                    return midaRioActivity.findViewById(2131299468);
                }
                return (LinearLayout) proxy2.result;
            default:
                return RewardAd1Activity.createLazyValue((RewardAd1Activity) obj);
        }
    }
}

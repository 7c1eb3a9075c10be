/*
 * Picks a value by the mode fixed at construction and recomputes it on every invoke, so the pixel
 * values follow the display metrics current at call time. Modes 0 and 1 first ask PatchProxy and
 * use the patched result when one is registered, skipping the built-in math.
 */
package com.baidu.homework.activity.midario.fragment;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerHeaderRecAuthorHolder;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;
import kotlin.jvm.functions.Function0;

/**
 * Return types differ by mode: 0 gives an Integer, 1 a Float, 2 and 4 fixed strings. Mode 3 (the
 * sound pool instance) and the others (the default rect text) stand inline in their classes.
 */
public final class MidaRioConfigSupplier implements Function0 {
    public final int mode;

    public MidaRioConfigSupplier(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null,
                        MidaRioBookDetailFragment.changeQuickRedirect, true, 10176, new Class[0], int.class);
                // The fallback is 18dp in pixels, for example 54 at density 3.
                return Integer.valueOf(result.isSupported ? ((Integer) result.result).intValue() : DisplayUtils.dpToPx(18.0F));
            }
            case 1: {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null,
                        FollowerHeaderRecAuthorHolder.changeQuickRedirect, true, 23412, new Class[0], float.class);
                // Screen width minus 21dp, divided by 2.8 as a float: at 1080px wide and density
                // 3, (1080 - 63) / 2.8 ≈ 363.2.
                return Float.valueOf(result.isSupported ? ((Float) result.result).floatValue()
                        : (DisplayUtils.getScreenMetrics().widthPixels - DisplayUtils.dpToPx(AppContext.context, 21)) / 2.8F);
            }
            case 2:
                return "startBidding:请求服务端队列异常";
            case 3:
                // Mode 3 and any unlisted mode fail fast with an exception instead of returning a
                // placeholder value.
                throw new UnsupportedOperationException("case 3 stands inline in the practice SoundPoolManager's lazy instance");
            case 4:
                return "更新 广告位 策略优化使用记录";
            default:
                throw new UnsupportedOperationException("the default case stands inline in SegmentSeekBarView's lazy rectText");
        }
    }
}

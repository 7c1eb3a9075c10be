/*
 * Produces a value on demand from the type and arg fixed at construction. Each case casts arg to
 * the class it needs and returns a callback result, a view looked up by id, or a log message.
 * Cases 1, 4 and 6 first ask PatchProxy and return its result when it reports the call as
 * supported. Type 2 throws, and type 3, having no case of its own, falls to the default branch.
 */
package com.baidu.homework.activity.web.actions;

import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPVideoHolder;
import com.homework.alrato.strategy.AdQueueErrorForwarder;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.widget.CorrectAiLoadingView;

import ad.frequency.AdClickLimiter;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a value on demand, picked by type 0 to 6 but 3. Any other type is treated as an
 * AISearchBottomInputView. The arg must be of the class its case casts to.
 */
public final class LazyValueSupplier implements Function0 {
    public final int type;
    public final Object arg;

    public LazyValueSupplier(Object obj, int i) {
        this.type = i;
        this.arg = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Object obj = this.arg;
        // Each case casts arg itself, so a supplier built with the wrong arg class fails only when
        // invoke runs, with a ClassCastException.
        switch (i) {
            case 0:
                HybridWebView.JsCallback callback = (HybridWebView.JsCallback) obj;
                return RefreshMotivateRewardInfoAction.onRefreshCompleted(callback);
            case 1:
                HPVideoHolder holder = (HPVideoHolder) obj;
                PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{holder}, null, HPVideoHolder.changeQuickRedirect, true, 23640, new Class[]{HPVideoHolder.class}, View.class);
                if (holderResult.isSupported) {
                    return (View) holderResult.result;
                }
                // Nothing is cached in this class, so each invoke repeats the lookup under the
                // holder's itemView.
                return holder.itemView.findViewById(R.id.feed_video_rl_top_ad_layer);
            case 2:
                // Type 2 belonged to another version's BDHalfSplashAdapter (this one holds no lazy
                // value); nothing builds type 2 here.
                throw new UnsupportedOperationException("type 2 belongs to another version's BDHalfSplashAdapter");
            case 4:
                // The message appends the exception's string form, so a null exception yields the
                // text null rather than failing.
                NetException exception = (NetException) obj;
                PatchProxyResult errorResult = PatchProxy.proxy(new Object[]{exception}, null, AdQueueErrorForwarder.changeQuickRedirect, true, 30299, new Class[]{NetException.class}, String.class);
                if (errorResult.isSupported) {
                    return (String) errorResult.result;
                }
                return "waterfall:\u670d\u52a1\u7aef\u961f\u5217\u8fd4\u56de" + exception;
            case 5:
                CorrectAiLoadingView loadingView = (CorrectAiLoadingView) obj;
                // The view's background animation, as its own lazy mAiBg looks it up.
                return loadingView.findViewById(R.id.correct_ai_bg_lottie);
            case 6:
                String adPos = (String) obj;
                // A supported PatchProxy call returns its String in place of the built message.
                PatchProxyResult limitResult = PatchProxy.proxy(new Object[]{adPos}, null, AdClickLimiter.changeQuickRedirect, true, 30328, new Class[]{String.class}, String.class);
                if (limitResult.isSupported) {
                    return (String) limitResult.result;
                }
                return android.support.v4.media.TextHelper.c("\u7b56\u7565\u4f18\u5316\u88ab\u9650\u5236: \u4ee3\u7801\u4f4d", adPos,
                        " \u89e6\u53d1\u95f4\u9694\u9650\u5236\u4e0d\u53ef\u7528");
            default:
                // The default branch covers type 3 and every int outside 0 to 6, including
                // negative ones.
                AISearchBottomInputView inputView = (AISearchBottomInputView) obj;
                return AISearchBottomInputView.getLayoutInputContentOf(inputView);
        }
    }
}

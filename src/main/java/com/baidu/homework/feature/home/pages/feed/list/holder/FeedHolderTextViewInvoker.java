/*
 * Produces one of several values per index through a Function0: a TextView from an HPVideoHolder,
 * or a line of text built from a NetException or from a String payload, with a patch allowed to
 * supply each of these first. Any index without its own case, including 1, 3, 4 and negative ones,
 * reads a text view from an AISearchBottomInputView, so its payload must be one.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.common.net.NetException;
import com.homework.alrato.strategy.AdQueueErrorListener;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ad.frequency.AdClickLimiter;

import kotlin.jvm.functions.Function0;

public final class FeedHolderTextViewInvoker implements Function0 {
    public final int index;
    public final Object payload;

    public FeedHolderTextViewInvoker(Object obj, int index) {
        this.index = index;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                RecyclerView.ViewHolder holder = (HPVideoHolder) this.payload;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null,
                        HPVideoHolder.changeQuickRedirect, true, 23639, new Class[]{HPVideoHolder.class},
                        TextView.class);
                // This is the same id-based lookup as the ImageView variant, with a different id.
                // A missing view gives null.
                return result.isSupported ? (TextView) result.result
                        : (TextView) holder.itemView.findViewById(2131297404);
            }
            case 2: {
                NetException exception = (NetException) this.payload;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{exception}, null,
                        AdQueueErrorListener.changeQuickRedirect, true, 30294,
                        new Class[]{NetException.class}, String.class);
                // String concatenation calls the exception's toString, so a null payload yields
                // text ending in "null" rather than a NullPointerException.
                return result.isSupported ? (String) result.result
                        : "adReq:\u670d\u52a1\u7aef\u961f\u5217\u8fd4\u56de" + exception;
            }
            // Index 1, 3 and 4 were the splash ad's blur fallback, the camera tip and the AI loading
            // view's scroll view; those classes build them themselves, so nothing builds those
            // indices here.
            case 5: {
                String s = (String) this.payload;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, null,
                        AdClickLimiter.changeQuickRedirect, true, 30329, new Class[]{String.class}, String.class);
                // The fallback passes fixed text, then the payload, then more fixed text to
                // TextHelper.c, in that order.
                return result.isSupported ? (String) result.result
                        : android.support.v4.media.TextHelper.c("\u7b56\u7565\u4f18\u5316\u88ab\u9650\u5236:  \u4ee3\u7801\u4f4d",
                        s, " \u89e6\u53d1\u6b21\u6570\u9650\u5236\u4e0d\u53ef\u7528");
            }
            default:
                return AISearchBottomInputView.getTvTakeAgainOf((AISearchBottomInputView) this.payload);
        }
    }
}

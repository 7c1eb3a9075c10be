/*
 * Function0 that chooses one of four lazy lookups by the case index fixed at construction, casting
 * the stored target to the type that case needs; a mismatched target throws ClassCastException on
 * invoke.
 */
package com.baidu.homework.activity.midario.utils;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerRecContentHolder;
import com.alrato.ks.half.open.ShakeGate;
import com.homework.fastad.common.AdSlot;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;

import kotlin.jvm.functions.Function0;

public final class UgcstationTopicConverter implements Function0 {
    /**
     * 0 to 2 are explicit cases; every other value falls to the default list-view lookup.
     */
    public final int caseIndex;
    public final Object target;

    public UgcstationTopicConverter(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                BookDecorOverlay overlay = (BookDecorOverlay) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{overlay}, null, BookDecorOverlay.changeQuickRedirect, true, 10457, new Class[]{BookDecorOverlay.class}, Paint.class);
                Paint paint;
                // When PatchProxy supplies a Paint, it replaces the text paint built below.
                if (result.isSupported) {
                    paint = (Paint) result.result;
                } else {
                    paint = new Paint();
                    paint.setColor(Color.parseColor("#0F8FFF"));
                    // Text size is 8dp converted to pixels with the overlay's context, so it
                    // scales with screen density; a new Paint is built on every invoke.
                    paint.setTextSize(DisplayUtils.dpToPx(overlay.ctx, 8.0F));
                    paint.setTypeface(Typeface.DEFAULT_BOLD);
                }
                return paint;
            }
            case 1: {
                FollowerRecContentHolder holder = (FollowerRecContentHolder) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null, FollowerRecContentHolder.changeQuickRedirect, true, 23484, new Class[]{FollowerRecContentHolder.class}, View.class);
                // The view is looked up on the holder's item view on each call; a missing id gives
                // null.
                return result.isSupported ? (View) result.result : holder.itemView.findViewById(2131301645);
            }
            case 2:
                return ShakeGate.describeDisable((AdSlot) this.target);
            default:
                return AISearchBottomInputView.getListView((AISearchBottomInputView) this.target);
        }
    }
}

/*
 * Scroller whose startScroll runs for the requested duration multiplied by scrollFactor, so page
 * animations can be slowed down or sped up.
 */
package com.baidu.homework.activity.exercises.ui.autoscrollviewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FactorScroller extends Scroller {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds 0.0 until assigned; AutoScrollViewPager sets it to 1.0 when installing this scroller.
     */
    public double scrollFactor;

    public FactorScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override // android.widget.Scroller
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        if (PatchProxy.proxy(new Object[]{new Integer(startX), new Integer(startY), new Integer(dx), new Integer(dy), new Integer(duration)}, this, changeQuickRedirect, false, 2725, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // For example, duration 600 with a factor of 2.0 becomes a 1200 ms scroll; the product is
        // truncated to int.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}

/*
 * A Scroller whose startScroll duration is multiplied by scale and truncated: scale 0.5 turns 400
 * ms into 200 ms. scale starts at 0.0, which gives zero-length scrolls until it is set.
 */
package com.homework.take.paper.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ScaledScroller extends Scroller {

    public double scale;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
			super.startScroll(startX, startY, dx, dy, (int) (duration * scale));
    }
}

/*
 * Wraps MotionEvent pointer-coordinate lookups so that a failing lookup yields 0 instead of
 * throwing.
 */
package com.dradenor.practice.paper.widget;

import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;

public class MotionEventUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    public static float getX(MotionEvent motionEvent, int i) {
        try {
            return motionEvent.getX(i);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed lookup reports 0, which callers cannot tell apart from a real coordinate at
            // the view's left edge.
            return 0.0f;
        }
    }

    @Deprecated
    public static float getY(MotionEvent motionEvent, int i) {
        try {
            return motionEvent.getY(i);
        } catch (Exception e) {
            e.printStackTrace();
            // Same fallback as getX: print the trace and return 0.
            return 0.0f;
        }
    }
}

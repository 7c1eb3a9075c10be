/*
 * Returns true from every touch callback, consuming each touch on the view it is attached to so no
 * other handler receives it.
 */
package com.baidu.homework.common.camera.video;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class TouchBlockListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean onTouch( View paramView,  MotionEvent paramMotionEvent) {
        return true;
    }
}

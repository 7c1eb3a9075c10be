package com.baidu.homework.activity.ask_feed.exview;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Consumes every touch so it does not reach the views below.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true claims every event of the gesture, so no view below receives it.
        return true;
    }
}

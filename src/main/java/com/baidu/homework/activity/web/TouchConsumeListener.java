/*
 * Consumes every touch on the view it is attached to by always returning true, so the view's own
 * touch handling never runs.
 */
package com.baidu.homework.activity.web;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 消费所有触摸事件
 */
public final class TouchConsumeListener implements View.OnTouchListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

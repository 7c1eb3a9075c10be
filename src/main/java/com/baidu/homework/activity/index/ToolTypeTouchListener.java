/*
 * Touch listener that logs a statistics event when the first pointer of an event reports the
 * unknown tool type. It returns false unless a patch supplies a result, which leaves the touch to
 * the view's own handling. Anything thrown while reading the tool type or logging is caught, so
 * touch delivery goes on.
 */
package com.baidu.homework.activity.index;

import android.view.MotionEvent;
import android.view.View;

import app.stat2.StatisticsLogger;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ToolTypeTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Uses TabBarController's patch hook with its own number, 3372, and expects a boolean
        // result.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, null, IndexActivity.TabBarController.changeQuickRedirect, true, 3372, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // tool type 0 is TOOL_TYPE_UNKNOWN
            if (motionEvent.getToolType(0) == 0) {
                StatisticsLogger.logEvent("TOOL_TYPE_MORE");
            }
        } catch (Throwable e) {
        }
        // Returning false means the listener does not consume the event.
        return false;
    }
}

/*
 * Returns true for every long press, which tells Android the event is consumed, so the view's
 * default long-click handling does not run.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

// Consume long click events
public final class ConsumeLongClickListener implements View.OnLongClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}

package com.baidu.homework.activity.user.classical;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Consumes every long click it receives.
 */
public final class ConsumeLongClickListener implements View.OnLongClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean onLongClick(View v) {
        // Returning true marks the event as handled, so no other long-press handling runs.
        return true;
    }
}

package com.baidu.homework.common.ui.widget;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds no state, so a single instance can be shared by any number of views.
 */
public final class DisableSelectListener implements View.OnLongClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Consumes every long click so that text selection never starts.
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        return true;
    }
}

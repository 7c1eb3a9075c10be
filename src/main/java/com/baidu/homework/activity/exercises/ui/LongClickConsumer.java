/*
 * A long-click listener that reports every long press as handled, so the view's default long-press
 * response never runs.
 */
package com.baidu.homework.activity.exercises.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class LongClickConsumer implements View.OnLongClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}

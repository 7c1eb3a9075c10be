/*
 * Swallows every long click: onLongClick always returns true, so the event counts as handled and
 * the view's default long-press handling does not run.
 */
package com.baidu.homework.activity.search.core;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class BlockLongClickListener implements View.OnLongClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }

    public BlockLongClickListener() {
    }
}

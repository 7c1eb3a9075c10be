/*
 * Consumes every long press on the view it is attached to, so no further long-click handling or
 * menu follows.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class ExitClickListener implements View.OnLongClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onLongClick(final View v) {
        // 截断事件
        return true;
    }
}

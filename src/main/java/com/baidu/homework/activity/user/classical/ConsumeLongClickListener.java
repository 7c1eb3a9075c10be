/*
 * Long-click listener whose onLongClick returns true, so any long press on its view counts as
 * handled.
 */
package com.baidu.homework.activity.user.classical;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 消费长按事件
 * Consumes every long click it receives.
 */
public final class ConsumeLongClickListener implements View.OnLongClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}

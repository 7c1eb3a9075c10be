package com.baidu.homework.activity.user.classical;

import android.view.View;

/**
 * 消费长按事件
 */
public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        // Returning true marks the long press as handled, so the view's default long-press
        // handling does not run.
        return true;
    }
}

/*
 * Swallows long presses: returning true marks the event handled, so nothing else reacts to it.
 */
package com.baidu.homework.activity.search.core;

import android.view.View;

/**
 * 长按不处理
 */
public final class ConsumeLongClickListener implements View.OnLongClickListener {
	@Override
	public final boolean onLongClick(View v) {
		return true;
	}
}

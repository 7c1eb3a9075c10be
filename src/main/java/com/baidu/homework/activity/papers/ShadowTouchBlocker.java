/*
 * Returns true for each event, so showPop's shadow consumes every touch and the panel beneath
 * receives none while the shadow shows.
 */
package com.baidu.homework.activity.papers;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 消费所有触摸事件，使遮罩下方的视图收不到点击
 */

public final class ShadowTouchBlocker implements View.OnTouchListener {

	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}

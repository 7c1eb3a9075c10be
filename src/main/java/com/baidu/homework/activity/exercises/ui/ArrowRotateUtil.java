/*
 * Rotates an arrow view half a turn about its centre over 200 ms, toward 180° when expanding and
 * back to 0° when collapsing.
 */
package com.baidu.homework.activity.exercises.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 箭头180度旋转动画
 */
public class ArrowRotateUtil {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static void rotateArrow(View arrowView, boolean expandFlag) {
		// If changeQuickRedirect takes over this call, isSupported is true and the body below is
		// skipped.
		if (PatchProxy.proxy(new Object[]{arrowView, new Byte(expandFlag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2927, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) return;
		if (arrowView == null) {
			return;
		}
		RotateAnimation anim = null;
		if (expandFlag){
			// Pivots at 0.5 of the view's own width and height, so it spins in place.
			anim = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
			anim.setDuration(200);
		} else {
			anim = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
			anim.setDuration(200);
		}
		// Keeps the end angle after the animation finishes; without it the arrow snaps back to its
		// start angle.
		anim.setFillAfter(true);
		arrowView.startAnimation(anim);
	}

}

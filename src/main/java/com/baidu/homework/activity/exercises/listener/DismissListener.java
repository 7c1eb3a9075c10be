/*
 * Callback interface with a single no-argument method, onDismiss, that returns nothing.
 */
package com.baidu.homework.activity.exercises.listener;

public interface DismissListener {
	public void onDismiss();
}

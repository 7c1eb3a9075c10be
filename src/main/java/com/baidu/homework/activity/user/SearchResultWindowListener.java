/*
 * Acts as both a close listener and a recorder event handler. Every event returns false, and a
 * close click only calls noop on the window action.
 */
package com.baidu.homework.activity.user;

import course.CourseRecorderService;
import ui.dialog.CloseListener;

public final class SearchResultWindowListener implements CloseListener, CourseRecorderService.EventHandler {
	@Override
	public boolean handleEvent(int i, int i2, int cost, int status, int p) {
		return false;
	}

	@Override
	public void onCloseClick() {
		ZybSearchTransResultShowWindowAction.noop();
	}
}

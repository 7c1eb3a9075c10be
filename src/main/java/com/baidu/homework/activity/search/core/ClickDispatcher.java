/*
 * One click listener that picks its behavior by mode and casts its two stored arguments to match,
 * so callers must pass the types each branch expects or onClick throws ClassCastException. Mode 0
 * forwards the click to a SearchResultMpvAction along with an activity. Mode 1 dismisses a dialog
 * and then runs an optional login callback. Every other mode records an error-book click on the
 * search activity and adds the error book.
 */
package com.baidu.homework.activity.search.core;

import android.app.Dialog;
import android.view.View;

import app.errorbook.AddErrorBookHelper;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.user.newpassport.LoginUtil;
import com.baidu.homework.base.LoginCallback;
import com.meituan.robust.PatchProxy;

/**
 * 点击转发
 */
public final class ClickDispatcher implements View.OnClickListener {
	public final int mode;
	public final Object firstArg;
    public final Object secondArg;

	public ClickDispatcher(int mode, Object firstArg, Object secondArg) {
		this.mode = mode;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0:
				((SearchResultMpvAction) firstArg).onAskClicked((BaseActivity) secondArg, v);
				break;
			case 1:
				Dialog dialog = (Dialog) firstArg;
				LoginCallback callback = (LoginCallback) secondArg;
				// Unless PatchProxy handles this step, the dialog is dismissed before the callback
				// runs, and a null callback only dismisses.
				if (!PatchProxy.proxy(new Object[]{dialog, callback, v}, null, LoginUtil.changeQuickRedirect, true, 11932, new Class[]{Dialog.class, LoginCallback.class, View.class}, Void.TYPE).isSupported) {
					dialog.dismiss();
					if (callback != null) {
						callback.call();
					}
				}
				break;
			// Any mode other than 0 or 1 lands here, including negative values.
			default:
				AddErrorBookHelper helper = (AddErrorBookHelper) firstArg;
				AbstractSearchV2Activity searchV2Activity = (AbstractSearchV2Activity) secondArg;
				if (!PatchProxy.proxy(new Object[]{searchV2Activity, v}, helper, AddErrorBookHelper.changeQuickRedirect, false, 7815, new Class[]{AbstractSearchV2Activity.class, View.class}, Void.TYPE).isSupported) {
					searchV2Activity.onErrorBookClick();
					helper.addErrorBook(searchV2Activity, true);
				}
				break;
		}
	}
}

/*
 * Dialog listener whose OK button closes the activity's current dialog through dialogUtil when one
 * is set; close clicks and image-load success do nothing.
 */
package com.baidu.homework.activity.search.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.dialog.DialogListener;

/**
 * 弹窗ok点击监听
 */
public final class SearchOkClickListener implements DialogListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final AbstractSearchActivity activity;

	public SearchOkClickListener(AbstractSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOkButtonClick() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6270, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// dialogUtil may be null, in which case OK has no effect.
		if (activity.dialogUtil != null) {
			activity.dialogUtil.dismissDialog();
		}
	}

	@Override
	public final void onCloseClick() {

	}

	@Override
	public final void onLoadImageSuccess() {

	}
}

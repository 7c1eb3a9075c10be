/*
 * Network error callback that shows the exception's string form as a toast. It does nothing more
 * with the failure.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class ErrorLogListener extends NetRequest.ErrorListener {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override // com.baidu.homework.common.net.NetRequest.ErrorListener
	final public void onErrorResponse(NetException exception) {
		if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10885, new Class[]{NetException.class}, Void.TYPE).isSupported) {
			return;
		}
		ToastUtil.showToast(exception.toString());
	}
}

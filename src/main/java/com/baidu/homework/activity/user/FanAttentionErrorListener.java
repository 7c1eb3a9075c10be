/*
 * Error callback for the fan and attention list: on a failed request it redraws the activity's
 * pull-to-refresh view instead of adding data.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FanAttentionErrorListener extends NetRequest.ErrorListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final FanAttentionActivity activity;

	public FanAttentionErrorListener(FanAttentionActivity activity) {
		this.activity = activity;
	}

	@Override // com.baidu.homework.common.net.NetRequest.ErrorListener
	final public void onErrorResponse(NetException exception) {
		if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10686, new Class[]{NetException.class}, Void.TYPE).isSupported) {
			return;
		}
		// The first argument is whether no items are loaded, so a failure with an empty list can
		// be shown differently from one that leaves existing items on screen.
		activity.feedPullView.refresh(this.activity.dataList.isEmpty(), true, false);
	}
}

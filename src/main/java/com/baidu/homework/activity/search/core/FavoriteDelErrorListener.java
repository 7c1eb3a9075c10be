/*
 * Handles a failed favorite-delete request by closing the activity's loading indicator and showing
 * the network-failure toast for deletion.
 */
package com.baidu.homework.activity.search.core;

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 删除收藏失败回调
 */
public final class FavoriteDelErrorListener extends NetRequest.ErrorListener {

	public static ChangeQuickRedirect changeQuickRedirect;
	public final AbstractSearchActivity activity;

	public FavoriteDelErrorListener(AbstractSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(NetException e) {
		if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 6274, new Class[]{NetException.class}, Void.TYPE).isSupported) {
			return;
		}
		final AbstractSearchActivity activity = this.activity;
		// The collection listener is not called on this path, whereas FavoriteDelListener reports
		// an empty id after a response.
		activity.dismissLoading();
		activity.showToast(R.string.toast_favorite_del_failed_net);
	}
}

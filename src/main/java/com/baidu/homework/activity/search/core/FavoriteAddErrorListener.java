/*
 * Handles a failed favorite-add request by reaching the activity through the originating
 * FavoriteAddCallback, closing its loading indicator and showing the network-failure toast.
 */
package com.baidu.homework.activity.search.core;

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 收藏失败回调
 */
public final class FavoriteAddErrorListener extends NetRequest.ErrorListener {

	public static ChangeQuickRedirect changeQuickRedirect;
	public final FavoriteAddCallback searchCallback;

	public FavoriteAddErrorListener(FavoriteAddCallback searchCallback) {
		this.searchCallback = searchCallback;
	}

	@Override
	public final void onErrorResponse(NetException e) {
		if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 6269, new Class[]{NetException.class}, Void.TYPE).isSupported) {
			return;
		}
		final FavoriteAddCallback sc = searchCallback;
		final AbstractSearchActivity activity = sc.activity;
		// Unlike the success path, this path never notifies the collection listener.
		activity.dismissLoading();
		activity.showToast(R.string.toast_favorite_save_failed_net);
	}
}

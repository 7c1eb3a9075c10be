/*
 * Handles a favorite-delete response. It closes the loading indicator, and on status 1 marks the
 * favorite id as no longer collected by mapping it to an empty string in the activity's paramMap,
 * then shows a success toast. Any other status shows a failure toast. After either status the
 * collection listener receives an empty string.
 */
package com.baidu.homework.activity.search.core;

import android.widget.ImageView;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.actions.ChangeCollectionAction;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FavoriteDel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 删除收藏回调
 */
public final class FavoriteDelListener extends NetRequest.ResponseListener<FavoriteDel> {

	public final AbstractSearchActivity activity;
	public final String favorId;
	public final ChangeCollectionAction.OnWebCollectionResultListener listener;

	public FavoriteDelListener(AbstractSearchActivity activity, String favorId, ChangeCollectionAction.OnWebCollectionResultListener listener) {
		this.activity = activity;
		this.favorId = favorId;
		this.listener = listener;
	}

	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public final void onResponse(FavoriteDel response) {
		if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6273, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6272, new Class[]{FavoriteDel.class}, Void.TYPE).isSupported) {
			return;
		}
		final AbstractSearchActivity activity = this.activity;
		activity.dismissLoading();
		// When PatchProxy takes over the activity-side step, no toast or map change happens, yet
		// the listener below is still called.
		if (PatchProxy.proxy(new Object[]{response, favorId, null}, activity, AbstractSearchActivity.changeQuickRedirect, false, 6226, new Class[]{FavoriteDel.class, String.class, ImageView.class}, Void.TYPE).isSupported) {
			;
		} else {
			if (response.status != 1) {
				activity.showToast(R.string.toast_favorite_del_failed);
			} else {
				//更新collection的本地认知
				//未收藏状态
				activity.paramMap.put(favorId, "");
				activity.showToast(R.string.toast_favorite_del_ok);
			}
		}
		listener.collectionResultListener("");
	}
}

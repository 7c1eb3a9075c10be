/*
 * Handles a favorite-add response. It closes the loading indicator, and on status 1 records the
 * returned favorite id under the query in the activity's paramMap and opens a tag-editing page:
 * the H5 page from editTagUrl, or the native notebook tag screen. Any other status shows a failure
 * toast. Unless the outer guard handles the call, the stored collection listener is then given
 * favorId for either status.
 */
package com.baidu.homework.activity.search.core;

import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.homework.R;
import com.baidu.homework.activity.notebook.tag.NoteBookTagActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FavoriteAdd;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 收藏成功回调
 */
public final class FavoriteAddListener extends NetRequest.ResponseListener<FavoriteAdd> {

	public static ChangeQuickRedirect changeQuickRedirect;
	public final FavoriteAddCallback searchCallback;

	public FavoriteAddListener(FavoriteAddCallback searchCallback) {
		this.searchCallback = searchCallback;
	}

	@Override
	public final void onResponse(FavoriteAdd response) {
		if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6268, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		final FavoriteAddCallback sc = searchCallback;
		final AbstractSearchActivity activity = sc.activity;
		if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6267, new Class[]{FavoriteAdd.class}, Void.TYPE).isSupported) {
			activity.dismissLoading();
			// If PatchProxy takes over the activity-side handling, the status branch is skipped
			// but the listener below is still notified.
			if (PatchProxy.proxy(new Object[]{response, sc.query, response.favorId, null}, activity, AbstractSearchActivity.changeQuickRedirect, false, 6224, new Class[]{FavoriteAdd.class, String.class, String.class, ImageView.class}, Void.TYPE).isSupported) {
				;
			} else {
				if (response.status != 1) {
					//失败不打标
					activity.showToast(R.string.toast_favorite_save_failed);
				} else {
					//更新collection的本地认知
					if (activity.searchResult != null) {
						// The entry is written only while searchResult exists; the page below
						// still opens without it.
						activity.paramMap.put(sc.query, response.favorId);
					}
					final String favorId = response.favorId;
					// An empty favorId opens no page.
					if (!TextUtils.isEmpty(favorId)) {
						try {
							if (!TextUtils.isEmpty(response.editTagUrl)) {
								String h5Url = AppEnvironment.toH5Url(response.editTagUrl);
								activity.startActivity(ZybWebActivity.createIntent(activity, h5Url));
							} else {
								// NumberParseUtils converts favorId to the int id; a
								// NumberFormatException anywhere in this block is caught and
								// printed, which skips the transition.
								activity.startActivity(NoteBookTagActivity.createIntent(activity, NumberParseUtils.parseInt(favorId), "add", true, "答疑结果页"));
							}
							activity.overridePendingTransition(R.anim.slide_in_right, R.anim.keep);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				}
			}
			sc.listener.collectionResultListener(response.favorId);
		}
	}
}

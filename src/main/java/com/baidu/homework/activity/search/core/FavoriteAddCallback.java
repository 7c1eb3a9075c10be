/*
 * Receives a string result and uses it to send a favorite-add request for the activity's current
 * item. The request carries the stored JSON params and the search result's query and word. Success
 * goes to FavoriteAddListener and failure to FavoriteAddErrorListener, and both read this object's
 * activity, query and listener back.
 */
package com.baidu.homework.activity.search.core;

import com.baidu.homework.activity.web.actions.ChangeCollectionAction;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FavoriteAdd;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * 收藏
 */
public final class FavoriteAddCallback implements ResultCallback<String> {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final AbstractSearchActivity activity;
	public final String query;
	public final JSONObject params;
	public final ChangeCollectionAction.OnWebCollectionResultListener listener;

	public FavoriteAddCallback(AbstractSearchActivity activity, JSONObject params, String query, ChangeCollectionAction.OnWebCollectionResultListener listener) {
		this.activity = activity;
		this.params = params;
		this.query = query;
		this.listener = listener;
	}

	@Override
	public final void callback(String response) {
		if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6266, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// Two guards run in turn, one per signature, and either one handling the call skips the
		// request.
		if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6265, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		final AbstractSearchActivity activity = this.activity;
		// searchResult must be non-null here because its query and word are read directly; params
		// is sent as its toString text.
		NetRequest.request(activity, FavoriteAdd.Input.buildInput(activity.getCurrentTid(), response, "0", String.valueOf(101), params.toString(), activity.searchResult.query, activity.searchResult.word, null, "", "", "", "", "", "", "", ""), new FavoriteAddListener(this), new FavoriteAddErrorListener(this));
	}
}

/*
 * Routes actions sent from a search-result web view to the matching WebAction and runs it against
 * the pager adapter's activity. Actions that need activity results are registered on the web view
 * first, and are unregistered if they throw JSONException. A SearchResultMpvAction runs only when
 * the activity passes the TextAndPageChecks test and has a search result; the result's query and
 * image URL are set on the action beforehand.
 */
package com.baidu.homework.activity.search.core;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5交互回调2——搜索结果页交互类
 */
public final class HybridActionListener2 implements HybridWebView.ActionListener {
	public final SearchResultPagerAdapter pagerAdapter;
	public final NestedHybridWebView webView;

	public static ChangeQuickRedirect changeQuickRedirect;

	public HybridActionListener2(SearchResultPagerAdapter pagerAdapter, NestedHybridWebView webView) {
		this.pagerAdapter = pagerAdapter;
		this.webView = webView;
	}

	@Override
	public final void onAction(String action, JSONObject contents, HybridWebView.JsCallback callback) {
		AbstractSearchActivity activity = pagerAdapter.m_activity;
		if (PatchProxy.proxy(new Object[]{action, contents, callback}, this, changeQuickRedirect, false, 6426, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
			return;
		}
		WebAction webAction = HybridActionManager.getInstance().getWebAction(webView, action);
		// An action name with no registered WebAction is ignored.
		if (webAction != null) {
			if (webAction.isNeedOnActiviyResult) {
				webView.addActivityResultAction(webAction);
			}
			try {
				if (webAction instanceof SearchResultMpvAction) {
					// When either check fails the action is not run, and the callback receives no
					// call from here.
					if (androidx.collection.TextAndPageChecks.e(activity) && activity.searchResult != null) {
						SearchResult searchResult = activity.searchResult;
						((SearchResultMpvAction) webAction).setParam(searchResult.query, searchResult.imageUrl);
						webAction.onAction(activity, contents, callback);
					}
				} else {
					webAction.onAction(activity, contents, callback);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Undoes the registration above so that a failed action is not kept waiting for an
				// activity result.
				webView.allActivityResultActions().remove(webAction);
			}
		}
	}
}

/*
 * Applies a school search result to the target-school screen. Each listener keeps the keyword it
 * was sent with. On a response it dismisses the waiting dialog. It replaces the activity's
 * schoolList in place only if the search box still holds that keyword, and passes the keyword to
 * the adapter. It refreshes the list state in every case.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UcenterSchSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class SchoolSearchResponseListener extends NetRequest.ResponseListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final UserSetTargetSchoolActivity activity;
	public final String keyword;

	public SchoolSearchResponseListener(UserSetTargetSchoolActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override // com.baidu.homework.common.net.NetRequest.ResponseListener
	public final void onResponse(Object result) {
		if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11054, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		UcenterSchSearch response = (UcenterSchSearch) result;
		if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11053, new Class[]{UcenterSchSearch.class}, Void.TYPE).isSupported) {
			return;
		}
		activity.loadingDialog.dismissWaitingDialog();
		// This is the activity's own list object, so it is cleared and refilled rather than
		// replaced.
		final ArrayList<UcenterSchSearch.ListItem> schoolList = this.activity.schoolList;
		String searchText = this.activity.searchEditText.getText().toString();
		// Ignore results for a keyword the user has already changed
		if (searchText.equals(this.keyword) && response != null) {
			// Example: if the box reads "abc" but this response was for "ab", the old list stays
			// and only refreshListState runs.
			schoolList.clear();
			schoolList.addAll(response.list);
			activity.adapter.keyword = keyword;
			activity.adapter.notifyDataSetChanged();
		}
		// This runs even when a result is ignored, so the screen state is updated after every
		// response that reaches this point.
		activity.refreshListState();
	}
}

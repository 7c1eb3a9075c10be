/*
 * Marks search records as selected from a server list of sids. Each item in every non-empty option
 * group is checked against the response. A patch on the owner may decide the match; otherwise an
 * item matches when some entry has its sid and a non-zero tag. Matched items are selected,
 * unmatched ones keep their current flag, and the adapter is notified once after all groups.
 */
package com.baidu.homework.activity.user;

import android.text.TextUtils;

import com.baidu.homework.activity.user.searchhistory.update.fragment.BaseRecordFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Vipplatsearchrecordvideo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.searchrecord.SearchOptions;
import app.searchrecord.SearchRecordCopier;

import java.util.List;

public final class SidMatchResponseListener extends NetRequest.ResponseListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final FlagHolder owner;
	public final List<SearchOptions> optionsList;
	public final BaseRecordFragment.Adapter adapter;

	public SidMatchResponseListener(FlagHolder owner, List<SearchOptions> optionsList, BaseRecordFragment.Adapter adapter) {
		this.owner = owner;
		this.optionsList = optionsList;
		this.adapter = adapter;
	}

	@Override // com.baidu.homework.common.net.NetRequest.ResponseListener
	public final void onResponse(Object result) {
		if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10897, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		Vipplatsearchrecordvideo response = (Vipplatsearchrecordvideo) result;
		if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10896, new Class[]{Vipplatsearchrecordvideo.class}, Void.TYPE).isSupported) {
			return;
		}
		// A null or empty sid list leaves every item untouched and skips the adapter refresh.
		if (response.sidList != null && !response.sidList.isEmpty()) {
			for (int i = 0; i < this.optionsList.size(); i++) {
				SearchOptions options = this.optionsList.get(i);
				// Null groups and groups with no items are skipped.
				if (!(options == null || options.items == null || options.items.isEmpty())) {
					for (int j = 0; j < options.items.size(); j++) {
						// The cast requires every item in a group to be a SearchRecordCopier.
						SearchRecordCopier item = (SearchRecordCopier) options.items.get(j);
						// This hook belongs to the owner's match method. The loop below is that
						// method's logic, run here when no patch applies.
						PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item, response.sidList}, owner, FlagHolder.changeQuickRedirect, false, 10890, new Class[]{SearchRecordCopier.class, List.class}, Boolean.TYPE);
						boolean matched = false;
						if (proxyResult.isSupported) {
							matched = (Boolean) proxyResult.result;
						} else if (response.sidList != null && response.sidList.size() != 0) {
							// A record matches when the response holds its sid with a non-zero tag
							for (Vipplatsearchrecordvideo.SidListItem sidItem : response.sidList) {
								// Example: with entries {sid "a", tag 0} and {sid "b", tag 1}, an
								// item with sid "b" matches and one with sid "a" does not.
								if (TextUtils.equals(sidItem.sid, item.sid) && sidItem.tag != 0) {
									matched = true;
									break;
								}
							}
						}
						if (matched) {
							// Selection is only ever set here, never cleared, so an item that was
							// already selected stays selected.
							item.selected = true;
						}
						// The same object is written back into its own slot, so the list's
						// contents do not change.
						options.items.set(j, item);
					}
				}
			}
			this.adapter.notifyDataSetChanged();
		}
	}
}

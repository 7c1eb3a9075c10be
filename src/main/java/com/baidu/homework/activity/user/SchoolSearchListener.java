/*
 * Applies a school search response to the search screen, but only if the keyword it was sent for
 * still matches the search box. A matching response sets the activity's mode from freqCtrl and
 * replaces the contents of schoolItems with schoolInfo. It then refreshes the result adapter and
 * the empty hint.
 */
package com.baidu.homework.activity.user;

import android.widget.EditText;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.SchoolSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class SchoolSearchListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSearchSchoolActivity activity;
    public final String keyword;

    public SchoolSearchListener(UserSearchSchoolActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11011, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        SchoolSearch schoolSearch = (SchoolSearch) o;
        if (PatchProxy.proxy(new Object[]{schoolSearch}, this, changeQuickRedirect, false, 11010, new Class[]{SchoolSearch.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList arrayList = this.activity.schoolItems;
        EditText editText = this.activity.searchEdit;
        // Ignore results for a keyword that is no longer in the search box
        if (!editText.getText().toString().equals(this.keyword) || schoolSearch == null) {
            return;
        }
        this.activity.mode = schoolSearch.freqCtrl;
        // The list is cleared and refilled in place, so the same ArrayList object the activity
        // holds receives the new results.
        arrayList.clear();
        arrayList.addAll(schoolSearch.schoolInfo);
        this.activity.resultAdapter.notifyDataSetChanged();
        this.activity.updateEmptyHint();
    }
}

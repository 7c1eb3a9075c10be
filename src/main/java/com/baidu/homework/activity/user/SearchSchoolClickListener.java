/*
 * A click handler on the school search screen. It refreshes the delete button from the current
 * search text and then schedules a search through the activity's static scheduleSearch.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchSchoolClickListener implements View.OnClickListener {
    public final UserSearchSchoolActivity activity;
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchSchoolClickListener(UserSearchSchoolActivity userSearchSchoolActivity) {
        this.activity = userSearchSchoolActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11015, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The delete button is updated from the text as it is at click time, before the search is
        // scheduled.
        this.activity.updateDeleteButton(this.activity.searchEdit.getText().toString());
        UserSearchSchoolActivity.scheduleSearch(this.activity);
    }
}

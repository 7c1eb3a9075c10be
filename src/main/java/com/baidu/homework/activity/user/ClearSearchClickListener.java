/*
 * Resets the school search screen when its clear button is clicked, emptying the search box and
 * then the result list.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClearSearchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSearchSchoolActivity activity;

    public ClearSearchClickListener(UserSearchSchoolActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11009, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The box is emptied before clearResults, so a later SchoolSearchListener reply for the
        // old keyword no longer matches the text and is dropped.
        this.activity.searchEdit.setText("");
        this.activity.clearResults();
    }
}

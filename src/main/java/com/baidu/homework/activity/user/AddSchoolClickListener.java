/*
 * Routes a click on the add-school button of the school search screen to one of two screens. The
 * choice depends on whether the activity's schoolItems list is empty: an empty list opens the
 * grade chooser, and any results open the add-school form.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class AddSchoolClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSearchSchoolActivity activity;

    public AddSchoolClickListener(UserSearchSchoolActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // When a loaded Robust patch takes over this call, isSupported is true and the original
        // body is skipped; the same guard pattern appears throughout these listeners.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11013, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty result list skips the click event and goes to the grade chooser instead of the
        // add-school form.
        if (this.activity.schoolItems.size() <= 0) {
            this.activity.startActivity(UserGradeChooseActivity.createIntent(this.activity));
        } else {
            StatisticsLogger.logEvent("SEARCH_SCHOOL_ADD_SCHOOL_CLICK");
            this.activity.startActivity(AddSchoolActivity.createIntent(this.activity));
        }
    }
}

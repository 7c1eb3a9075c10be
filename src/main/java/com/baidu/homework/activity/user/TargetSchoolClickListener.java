/*
 * On a click, refreshes UserSetTargetSchoolActivity's delete button from the current search text,
 * then schedules a search through the activity's static scheduleSearch.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TargetSchoolClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSetTargetSchoolActivity activity;

    public TargetSchoolClickListener(UserSetTargetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11046, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        UserSetTargetSchoolActivity activity = this.activity;
        // The field's text is read at click time and passed as a String. scheduleSearch is static
        // and takes the activity as its argument.
        activity.updateDelButton(activity.searchEditText.getText().toString());
        UserSetTargetSchoolActivity.scheduleSearch(activity);
    }
}

/*
 * Click handler that resets the school search on UserSchoolChooseActivity by emptying the search
 * box and then clearing the listed schools.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClearSchoolClickListener implements View.OnClickListener {
    public final UserSchoolChooseActivity activity;

    public ClearSchoolClickListener(UserSchoolChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A Robust patch on changeQuickRedirect can take over the click, and then nothing below
        // runs.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10961, new Class[]{View.class}, Void.TYPE).isSupported)
            return;

        // The text is emptied before the list is cleared, so the page ends with both the input and
        // the results blank.
        activity.searchEditText.setText("");
        activity.clearSchoolList();
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}

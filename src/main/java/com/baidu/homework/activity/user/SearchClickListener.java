/*
 * Starts a school search on the chooser when its search button is clicked. The current text of the
 * search box is handed, together with the activity, to the static
 * UserSchoolChooseActivity.applyKeyword.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSchoolChooseActivity activity;

    public SearchClickListener(UserSchoolChooseActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10933, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        UserSchoolChooseActivity userSchoolChooseActivity = this.activity;
        // The text is read at click time, so an empty box passes an empty string.
        UserSchoolChooseActivity.applyKeyword(userSchoolChooseActivity, userSchoolChooseActivity.searchEditText.getText().toString());
    }
}

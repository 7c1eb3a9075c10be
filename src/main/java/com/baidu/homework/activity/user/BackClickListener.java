/*
 * Sends a click on the back button of the school search screen to the activity's own
 * onBackPressed, so any back handling the activity defines also applies to this button.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSearchSchoolActivity activity;

    public BackClickListener(UserSearchSchoolActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11014, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.onBackPressed();
    }
}

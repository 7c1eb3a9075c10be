/*
 * Click handler that leaves the target-school search page the same way the system back key does.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 从目标院校搜索页回退
public final class TargetSchoolBackClickListener implements View.OnClickListener {
    public final UserSetTargetSchoolActivity activity;

    public TargetSchoolBackClickListener(UserSetTargetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A patch that handles the click keeps the page open.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11045, new Class[]{View.class}, Void.TYPE).isSupported)
            return;

        // This goes through onBackPressed rather than finish, so any back handling the activity
        // defines still applies.
        activity.onBackPressed();
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}

/*
 * Click handler that closes UserSchoolChooseActivity, for example from a back button.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FinishClickListener implements View.OnClickListener {
    public final UserSchoolChooseActivity activity;

    public FinishClickListener(UserSchoolChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A Robust patch on changeQuickRedirect may handle the click instead, and then the
        // activity stays open.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10960, new Class[]{View.class}, Void.TYPE).isSupported)
            return;

        activity.finish();
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}

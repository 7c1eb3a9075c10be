/*
 * Reloads the lottery web page when the attached view is clicked, by calling the activity's
 * loadWebPage.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LotteryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ImproveSchoolLotteryActivity activity;

    public LotteryClickListener(ImproveSchoolLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A patch installed for this method replaces the reload.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10714, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.loadWebPage();
    }
}

/*
 * Click handler for the school-completion dialog. It closes the dialog, opens
 * ImproveSchoolLotteryActivity with the given extra info, then logs a USER_SCHOOL_COMPLETE event.
 */
package com.baidu.homework.activity.user.user_tab;

import android.app.Dialog;
import android.view.View;

import com.baidu.homework.activity.user.ImproveSchoolLotteryActivity;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class SchoolCompleteClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final TabUserNewFragment fragment;
    public final String extraInfo;

    public SchoolCompleteClickListener(Dialog dialog, TabUserNewFragment fragment, String extraInfo) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.extraInfo = extraInfo;
    }

    @Override
    public final void onClick(View v) {
        // This patch hook is static (null receiver, isStatic true) and registered under the
        // fragment class, so every captured value is passed in as an argument.
        if (PatchProxy.proxy(new Object[]{dialog, fragment, extraInfo, v}, null, TabUserNewFragment.changeQuickRedirect,
                true, 12915, new Class[]{Dialog.class, TabUserNewFragment.class, String.class, View.class},
                void.class).isSupported) {
            return;
        }
        dialog.dismiss();
        // Fragment.getActivity() returns null once the fragment is detached, so the fragment must
        // still be attached when the click arrives.
        fragment.startActivity(ImproveSchoolLotteryActivity.createIntent(fragment.getActivity(), extraInfo));
        StatisticsLogger.logEvent("USER_SCHOOL_COMPLETE");
    }
}

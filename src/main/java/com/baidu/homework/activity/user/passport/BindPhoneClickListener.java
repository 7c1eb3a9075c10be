/*
 * Handles a click on the third-party login screen. It records a statistics event, then opens a
 * two-button dialog through the activity's dialog helper. Button presses in that dialog go to a
 * BindPhoneDialogListener built for the same activity.
 */
package com.baidu.homework.activity.user.passport;

import android.view.View;

import stats.StatsReporter;

/**
 * 点击后上报统计并弹出建议绑定手机号的对话框
 */
public final class BindPhoneClickListener implements View.OnClickListener {
    /**
     * activity
     */
    public final ThirdPartyLoginActivity activity;

    /**
     * constructor
     *
     * @param activity the activity
     */
    public BindPhoneClickListener(final ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // The event is reported before the dialog opens, so it is counted even if the user then
        // dismisses the dialog.
        StatsReporter.reportRegister("TX_N5_1_2");
        activity.dialogUtil.showDialog(activity, "\u5efa\u8bae\u7ed1\u5b9a\u624b\u673a\u53f7", "\u8df3\u8fc7",
                "\u7ed1\u5b9a", new BindPhoneDialogListener(activity),
                "\u8fd9\u6b21\u4e0d\u7ed1\u5b9a\u6ca1\u673a\u4f1a\u4e86\uff01\u7ed1\u5b9a\u5df2\u6ce8\u518c\u624b\u673a\n\u53f7\u53ef\u5408\u5e76\u6240\u6709\u6570\u636e",
                false, false, null, null);
    }
}

/*
 * Handles the two buttons of the grade confirmation dialog owned by a PageState. Cancel dismisses
 * the dialog, logs the event and leaves the candidate grade in owner.gradeId. Confirm logs the
 * event, dismisses the dialog, saves the grade to the logged-in user and the server, marks that a
 * grade was chosen, records the change time, notifies the feed listener and then resets
 * owner.gradeId to -1. Each button handler and the helper's save step can be taken over by a
 * Robust patch.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;

import homepage.feed.FeedActionListener;
import app.usergrade.GradeCatalog;
import stats.LoginManager;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

import com.baidu.homework.activity.user.util.SelectGradeHelper;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GradeSelectDialogListener implements ToastUtil.DialogButtonListener {
    public final PageState owner;
    public final int gradeId;
    public final Activity activity;

    public GradeSelectDialogListener(PageState owner, int gradeId, Activity activity) {
        this.owner = owner;
        this.gradeId = gradeId;
        this.activity = activity;
    }

    @Override
    public void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10675, new Class[0], Void.TYPE).isSupported)
            return;

        // 取消
        owner.dialog.dismissDialog();
        // owner.gradeId is assigned inside the log call's argument, so cancelling stores this
        // listener's grade on the owner before logging. Confirming instead resets it to -1.
        StatisticsLogger.logEvent("JC_N28_2_2", "gradeId", androidx.collection.ValueSuffixText.b(owner.gradeId = gradeId, ""));
    }

    @Override
    public void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10676, new Class[0], Void.TYPE).isSupported)
            return;

        // The confirm event is logged before the dialog is dismissed, and it uses this listener's
        // gradeId rather than the owner's.
        StatisticsLogger.logEvent("JC_N28_1_2", "gradeId", androidx.collection.ValueSuffixText.b(gradeId, ""));
        // 确定
        owner.dialog.dismissDialog();
        SelectGradeHelper helper = SelectGradeHelper.getInstance(activity);
        // This inlines SelectGradeHelper's save step. Unless a patch on the helper's hook handles
        // it, the grade is copied onto the logged-in user and sent to the server.
        if (!PatchProxy.proxy(new Object[]{new Integer(gradeId)}, helper, SelectGradeHelper.changeQuickRedirect, false, 13192,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // 保存年级到当前登录用户
            User user = LoginManager.getInstance().getUser();
            // With no logged-in user only the server update runs. Otherwise the changed user is
            // written back through setUser so the stored copy holds the new grade.
            if (user != null) {
                user.gradeId = gradeId;
                LoginManager.getInstance().setUser(user);
            }
            helper.updateGradeToServer(gradeId, "", 1);
        }
        // These steps run whether or not the helper step was patched. The change time is stored in
        // seconds: 1700000000123 ms becomes 1700000000.
        PreferenceHelper.setBoolean(UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE, true);
        GradeCatalog.saveLastChangeGradeTime(System.currentTimeMillis() / 1000L);
        // listHelper may be null, and then no feed is told about the new grade.
        FeedActionListener listHelper = owner.listHelper;
        if (listHelper != null) {
            listHelper.onIndexChanged(gradeId);
        }
        // Confirming leaves owner.gradeId at -1, unlike cancelling, which keeps the chosen grade
        // there.
        owner.gradeId = -1;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}

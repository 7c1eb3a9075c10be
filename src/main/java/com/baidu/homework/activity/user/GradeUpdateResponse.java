/*
 * Handles a successful grade update from UserGradeChooseActivity. It logs an event, may show grade
 * tips and dismisses both dialogs. It writes the chosen grade id and the server's gradeCid into
 * the logged-in User, sets the live grade id and clears the stored live grade name. Finally it
 * finishes the activity with a mapped grade and requests the user info again. The grade id and
 * name come from the constructor, not from the response.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.activity.index.GradeTipsHelper;
import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserGradeUpdate;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.usergrade.GradeCatalog;
import stats.LoginManager;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

public final class GradeUpdateResponse extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserGradeChooseActivity activity;
    public final int gradeId;
    public final String gradeName;

    public GradeUpdateResponse(UserGradeChooseActivity activity, int gradeId, String gradeName) {
        this.activity = activity;
        this.gradeId = gradeId;
        this.gradeName = gradeName;
    }

    @Override
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 10857,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        updateGradeSuccess((UserGradeUpdate) obj);
    }

    private void updateGradeSuccess(UserGradeUpdate gradeInfo) {
        if (PatchProxy.proxy(new Object[]{gradeInfo}, this, changeQuickRedirect, false, 10856,
                new Class[]{UserGradeUpdate.class}, void.class).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("USER_GRADE_UPDATE");
        UserGradeChooseActivity chooseActivity = this.activity;
        ToastUtil progressDialog = chooseActivity.progressDialog;
        // The tips step is guarded by the activity's own patch hook. A patched activity skips
        // showing tips, but every later step still runs.
        if (!PatchProxy.proxy(new Object[0], chooseActivity, UserGradeChooseActivity.changeQuickRedirect, false,
                10846, new Class[0], void.class).isSupported) {
            GradeTipsHelper.showGradeTipsIfNeeded();
        }
        progressDialog.dismissWaitingDialog();
        User user = LoginManager.getInstance().getUser();

        int finalGradeId = this.gradeId;
        // With no logged-in user the local profile is left unchanged. The live grade, the finish
        // call and the user-info request below still happen.
        if (user != null) {
            user.gradeId = finalGradeId;
            user.gradeCid = gradeInfo.gradeCid;
            LoginManager.getInstance().saveUser(user);
        }

        GradeCatalog.setLiveGradeId(finalGradeId);
        // The stored live grade name is reset to an empty string on each grade change.
        PreferenceHelper.setString(LivePreference.KEY_LIVE_GRADE_NAME, "");
        progressDialog.dismissDialog();
        // The first argument maps ids 11 to 16, and any kindergarten grade, to 1, and passes other
        // ids through. For example, 13 gives 1 and 3 gives 3. Because && binds tighter than ||,
        // the kindergarten check applies to every id. The unmapped id is passed as the second
        // argument.
        chooseActivity.finishWithGrade(finalGradeId >= 11 && finalGradeId <= 16 || GradeCatalog.isKindergartenGrade(finalGradeId) ? 1 : finalGradeId, finalGradeId, this.gradeName);
        // The user info is requested after finishWithGrade, with null for both remaining
        // arguments.
        UserInfoRequests.requestUserInfo(chooseActivity, null, null);
    }
}

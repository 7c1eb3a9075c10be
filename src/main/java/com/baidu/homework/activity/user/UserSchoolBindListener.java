/*
 * Success callback for the bind-school request of UserSchoolSetActivity. It reads the logged-in
 * user from LoginManager and branches on whether that user has a school name. With none, it starts
 * a user-info request whose listeners wrap this object. Otherwise it copies wealth and schoolCid
 * from the response, sets an "other (district)" school label, saves the user and shows the success
 * screen.
 */
package com.baidu.homework.activity.user;

import android.text.TextUtils;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserBindSchool;
import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import stats.LoginManager;

/**
 * 绑定成功请求回调
 */
public final class UserSchoolBindListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSchoolSetActivity activity;

    public UserSchoolBindListener(UserSchoolSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10990, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        final UserSchoolSetActivity activity = this.activity;
        // The response must be a UserBindSchool; any other type makes this cast throw
        // ClassCastException.
        UserBindSchool bindSchool = (UserBindSchool) response;
        if (PatchProxy.proxy(new Object[]{bindSchool}, this, changeQuickRedirect, false, 10989, new Class[]{UserBindSchool.class}, Void.TYPE).isSupported) {
            return;
        }
        User user = LoginManager.getInstance().getUser();
        if (TextUtils.isEmpty(user.schoolName)) {
            // The request handle is kept in activity.request, and this branch leaves the progress
            // dialog open.
            activity.request = com.baidu.homework.activity.user.UserInfoRequests.requestUserInfo(activity, new com.baidu.homework.activity.user.UserInfoResponseListener(this), new com.baidu.homework.activity.user.SchoolSetErrorListener(this));
        } else {
            user.schoolName = "其他（" + activity.district + "）";

            user.wealth = bindSchool.wealth;
            user.schoolCid = bindSchool.schoolCid;
            // The user is saved before the dialog closes and the success view appears, so later
            // reads through LoginManager see the updated fields.
            LoginManager.getInstance().saveUser(user);
            activity.dialogHelper.dismissDialog();
            com.baidu.homework.activity.user.UserSchoolSetActivity.showSubmitSuccess(activity, activity.district);
        }
    }
}

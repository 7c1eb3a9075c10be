/*
 * Completes a successful school upload from the add-school screen. It closes the waiting dialog,
 * marks the cached user's schoolCheck as 1 and saves that user. It then finishes the screen, opens
 * the personal edit web page and shows a success toast.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.PageRoute;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.SchoolUpload;
import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stats.LoginManager;
import ui.ToastUtil;

public final class SchoolUploadListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AddSchoolActivity activity;

    public SchoolUploadListener(AddSchoolActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object o) {
        // The first guard sees the raw response and the second the cast SchoolUpload; with ||, the
        // second runs only if the first declined.
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10624, new Class[]{Object.class}, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[]{(SchoolUpload) o}, this, changeQuickRedirect, false, 10623, new Class[]{SchoolUpload.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.loadingDialogUtil.dismissWaitingDialog();
        User user = LoginManager.getInstance().getUser();
        user.schoolCheck = 1;
        LoginManager.getInstance().saveUser(user);
        // finish() comes before startActivity, so the edit page replaces the add-school screen
        // instead of stacking on top of it.
        this.activity.finish();
        this.activity.startActivity(ZybWebActivity.createIntent(this.activity, PageRoute.ZYB_USER_PERSONAL_EDIT.getHybridUrl()));
        ToastUtil.showToast(this.activity.getString(R.string.upload_school_success));
    }
}

/*
 * Handles the reply to a set-target-school request. The chosen ListItem is captured at
 * construction. On a non-null reply it shows a toast, stores the school name as the logged-in
 * user's targetSch, returns name, id and area through an OK result and finishes the activity. The
 * loading dialog is dismissed on every path, including a null reply.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UcenterSchSearch;
import com.baidu.homework.common.net.model.v1.UcenterSetTargetSch;
import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stats.LoginManager;
import ui.ToastUtil;

public final class SetTargetSchoolResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSetTargetSchoolActivity activity;
    public final UcenterSchSearch.ListItem item;

    public SetTargetSchoolResponseListener(UserSetTargetSchoolActivity activity, UcenterSchSearch.ListItem item) {
        this.activity = activity;
        this.item = item;
    }

    private void setTargetSchoolSuccess(UcenterSetTargetSch ucenterSetTargetSch) {
        if (PatchProxy.proxy(new Object[]{ucenterSetTargetSch}, this, changeQuickRedirect, false, 11049,
                new Class[]{UcenterSetTargetSch.class}, void.class).isSupported) {
            return;
        }
        // A null reply leaves the activity open with no result set; only the loading dialog is
        // dismissed.
        if (ucenterSetTargetSch != null) {
            ToastUtil.showToast("设置成功");
            User user = LoginManager.getInstance().getUser();
            UcenterSchSearch.ListItem listItem = this.item;
            if (user != null) {
                // Only the name is saved on the user. The id and area travel only in the result
                // intent.
                user.targetSch = listItem.schoolName;
                LoginManager.getInstance().saveUser(user);
            }
            // The three extra keys must match the names the starting activity reads back from the
            // result.
            Intent intent = new Intent();
            intent.putExtra("INPUT_TARGET_SCHOOL_NAME", listItem.schoolName);
            intent.putExtra("INPUT_TARGET_SCHOOL_ID", listItem.schoolId);
            intent.putExtra("INPUT_TARGET_SCHOOL_AREA", listItem.schoolArea);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }

        // This also runs after finish on success. finish only marks the activity as finishing, so
        // the dialog is still dismissed.
        this.activity.loadingDialog.dismissWaitingDialog();
    }

    @Override
    public final void onResponse(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11050,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        setTargetSchoolSuccess((UcenterSetTargetSch) result);
    }
}

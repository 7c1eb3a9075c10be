/*
 * Button listener for a two-button dialog in UserSearchSchoolActivity. Both buttons dismiss the
 * dialog, and the right button also binds the activity's selectedSchool.
 */
package com.baidu.homework.activity.user;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class SchoolSearchDialogListener implements ToastUtil.DialogButtonListener {
    public final UserSearchSchoolActivity activity;
    public static ChangeQuickRedirect changeQuickRedirect;

    public SchoolSearchDialogListener(UserSearchSchoolActivity userSearchSchoolActivity) {
        this.activity = userSearchSchoolActivity;
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.activity.dialogHelper.dismissDialog();
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11019, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog is dismissed before binding, so it closes regardless of what bindSchool does.
        this.activity.dialogHelper.dismissDialog();
        // selectedSchool is read when the button is clicked, not when the listener was created.
        this.activity.bindSchool(this.activity.selectedSchool);
    }
}

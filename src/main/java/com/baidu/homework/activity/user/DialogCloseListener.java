/*
 * Closes the dialog shown through the activity's dialogHelper when the dialog's close control
 * fires.
 */
package com.baidu.homework.activity.user;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.dialog.CloseListener;

// the listener of dialog's close button
public final class DialogCloseListener implements CloseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSchoolSetActivity activity;

    public DialogCloseListener(UserSchoolSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloseClick() {
        // When a patch is installed for this method, PatchProxy runs it and the dismissal below is
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10988, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.dialogHelper.dismissDialog();
    }
}

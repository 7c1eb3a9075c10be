/*
 * Attached to the pre-login sheet in LoginDialogHelper2.showLoginWithFallback, this listener
 * clears the shared ChoiceLoginModeNewActivity.lastLoginSource when the sheet is dismissed, so the
 * source of a closed dialog is not left behind.
 */
package com.baidu.homework.activity.user.login;

import android.content.DialogInterface;

import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // When PatchProxy reports isSupported, a patched version of this method has already run
        // and the body is skipped; the same check opens most methods in these files.
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 11786, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        ChoiceLoginModeNewActivity.lastLoginSource = "";
    }
}

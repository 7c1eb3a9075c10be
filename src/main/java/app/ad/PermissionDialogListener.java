/*
 * Handles the buttons of the storage-permission dialog. Both buttons dismiss it, and the right one
 * then opens the app's settings page with request code 100. If opening settings throws, the stack
 * trace is printed and a toast asks the user to open the settings page themselves.
 */
package app.ad;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

import ui.ToastUtil;

public final class PermissionDialogListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final ToastUtil dialog;

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnLeftButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29539, new Class[0], Void.TYPE).isSupported) {
            this.dialog.dismissDialog();
        }
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnRightButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29540, new Class[0], Void.TYPE).isSupported) {
            this.dialog.dismissDialog();
            // The dialog is dismissed first, so it is gone even when opening the settings page
            // fails.
            try {
                PermissionCheck.launchSettingPage(this.activity, 100);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("跳转失败，请去设置页面打开权限");
            }
        }
    }

    public PermissionDialogListener(ToastUtil dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}

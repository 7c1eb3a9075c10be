/*
 * Listener for a two-button permission dialog. The right button opens the settings page for the
 * activity with request code 100; the left button does nothing.
 */
package com.baidu.homework.activity.midario.utils;

import android.app.Activity;

import com.baidu.homework.activity.midario.MidaRioActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;
import ui.ToastUtil;

public final class MidaRioPermissionListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;

    public MidaRioPermissionListener(MidaRioActivity activity) {
        this.activity = activity;
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10340, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Any exception from opening settings is caught and replaced by a toast asking the
            // user to change the setting by hand.
            PermissionCheck.launchSettingPage(this.activity, 100);
        } catch (Exception unused) {
            ToastUtil.showToast("设置打开失败，请手动到设置页面修改！");
        }
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnLeftButtonClick() {
    }
}

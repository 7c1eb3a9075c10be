/*
 * Shows a two-button message dialog when microphone permission is missing. The left button only
 * shows a toast asking the user to enable recording permission. The right button tries to open the
 * system settings page, and shows a toast if that fails. Each method first passes its call to
 * PatchProxy.proxy and returns at once when the result reports isSupported.
 */
package com.baidu.homework.activity.ask.permission;

import android.app.Activity;

import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

public class MicPermissionHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The activity is captured by the right-button listener and passed to
     * PermissionCheck.launchSettingPage together with 100.
     */
    public static void showMicPermissionDialog(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 132, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        ((MessageDialogBuilder) new DialogUtils().messageDialog(activity).title("提示").leftButton("取消").rightButton("去设置").message("获取麦克风权限失败，请前往手机设置允许学习宝使用麦克风").clickListener(new DialogUtils.DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DialogUtils.showToast("录音权限未开启，请开启后重试");
            }

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Any Exception thrown by the launch is caught here and does not reach the click
                // handler's caller. A toast then asks the user to change the setting by hand.
                try {
                    PermissionCheck.launchSettingPage(activity, 100);
                } catch (Exception e) {
                    DialogUtils.showToast("设置打开失败，请手动到设置页面修改！");
                }
            }
        })).show();
    }
}

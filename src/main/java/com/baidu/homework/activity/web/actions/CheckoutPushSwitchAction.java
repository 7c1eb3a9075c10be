/*
 * When notifications are enabled, replies {"switch": 1} to the page. Otherwise it builds a confirm
 * dialog: one button dismisses it, and the other opens this app's details screen in the system
 * settings. The disabled path sends no reply to the page, neither when the dialog opens nor after
 * the user comes back from settings.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.dialog2.DialogFactory;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NotificationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "checkoutPushSwitch")
public class CheckoutPushSwitchAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on first need and then reused by later calls on the same action instance.
     */
    DialogFactory dialogUtil;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, returnCallback}, this, changeQuickRedirect, false, 13785, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Checked on every call, so a page that calls again after the user enables notifications
        // gets the {"switch": 1} reply.
        if (NotificationUtils.INSTANCE.isNotificationEnabled()) {
            if (returnCallback != null) {
                returnCallback.call(
                        new JSONObject()
                                .put("switch", 1));
            }
        } else {
            if (dialogUtil == null) {
                dialogUtil = new DialogFactory();
            }
            ConfirmDialogBuilder confirmDialog = dialogUtil.messageDialog(activity);
            // The texts read: title "turn on push notifications", message2 "get the study plan
            // first", message "cancel", footer "go to settings".
            confirmDialog.title = "开启推送通知";
            confirmDialog.message2 = "第一时间获取学习计划";
            confirmDialog.message = "取消";
            confirmDialog.footer = "去设置";
            confirmDialog.setListener(new ToastUtil.DialogButtonListener() {
                @Override
                public void OnLeftButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13786, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Read into a local before the null check, so dismissDialog is called on the
                    // same instance that was checked.
                    DialogFactory dialogFactory = dialogUtil;
                    if (dialogFactory != null) {
                        dialogFactory.dismissDialog();
                    }
                }

                @Override
                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13787, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // This action string is the standard system settings action for an app's
                    // details page. The package-scheme URI names this app, and the dialog itself
                    // is left open.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                }
            }).build();
        }
    }
}

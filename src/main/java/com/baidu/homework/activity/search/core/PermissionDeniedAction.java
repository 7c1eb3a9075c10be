/*
 * Handles a denied permission request. After a denial toast, it checks whether any of the
 * request's permissions is denied for good; if none is, or if the activity is gone, the request's
 * callback gets false. Otherwise a non-cancelable dialog with the request's rationale is shown,
 * and the outcome is left to its SettingsDialogListener and CancelCallback. Each step can be
 * replaced by a patch looked up on PermissionRequest2's changeQuickRedirect.
 */
package com.baidu.homework.activity.search.core;

import android.app.Activity;

import app.permission3.CancelCallback;
import app.permission3.PermissionRequest2;
import app.permission3.SettingsDialogListener;
import app.ui4.ActivityUtils;
import com.baidu.homework.base.BaseApplication;
import com.dradenor.permission.PermissionCheck;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.yanzhenjie.permission.Action;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

/**
 * Denial branch of a PermissionRequest2: a toast tells of the denial; when a permission is denied
 * for good, a dialog offers the system settings page (SettingsDialogListener), else the request's
 * callback receives false.
 */
public final class PermissionDeniedAction implements Action<List<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PermissionRequest2 request;

    public PermissionDeniedAction(PermissionRequest2 request) {
        this.request = request;
    }

    @Override
    public final void onAction(List<String> permissions) {
        PermissionRequest2 permissionRequest = this.request;
        // A patch that handles the whole denial ends the method here, so neither the toast, the
        // callback nor the dialog runs.
        if (PatchProxy.proxy(new Object[]{permissionRequest, permissions}, null, PermissionRequest2.changeQuickRedirect,
                true, 16011, new Class[]{PermissionRequest2.class, List.class}, void.class).isSupported) {
            return;
        }
        Activity activity = permissionRequest.activity;
        // 提示权限被拒绝
        if (!PatchProxy.proxy(new Object[0], permissionRequest, PermissionRequest2.changeQuickRedirect, false, 16002,
                new Class[0], void.class).isSupported) {
            // A failed string lookup or toast is only logged, so the callback or dialog still
            // follows.
            try {
                ToastUtil.showToast(BaseApplication.getApplication().getString(2131822083));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 是否存在被永久拒绝的权限
        PatchProxyResult deniedResult = PatchProxy.proxy(new Object[0], permissionRequest,
                PermissionRequest2.changeQuickRedirect, false, 16000, new Class[0], boolean.class);
        boolean alwaysDenied;
        if (deniedResult.isSupported) {
            alwaysDenied = (Boolean) deniedResult.result;
        } else {
            // Without an activity the denial is treated as not permanent, which sends false to the
            // callback instead of building a dialog.
            alwaysDenied = activity != null
                    && PermissionCheck.hasAlwaysDeniedPermission(activity, permissionRequest.getPermissions());
        }
        Function1 callback = permissionRequest.callback;
        if (!alwaysDenied) {
            if (callback != null) {
                callback.invoke(Boolean.FALSE);
            }
            return;
        }
        // 引导去设置页开启权限
        if (PatchProxy.proxy(new Object[0], permissionRequest, PermissionRequest2.changeQuickRedirect, false, 15999,
                new Class[0], void.class).isSupported) {
            // The callback is not invoked on this path; whatever replaces the settings guide
            // decides the outcome.
            return;
        }
        // A destroyed activity cannot host the dialog, so the caller learns of the denial as
        // false.
        if (ActivityUtils.isActivityDestroyed(activity)) {
            if (callback != null) {
                callback.invoke(Boolean.FALSE);
            }
            return;
        }
        ToastUtil dialogUtil = new ToastUtil();
        ConfirmDialogBuilder builder = dialogUtil.messageDialog(activity);
        builder.message2 = permissionRequest.getRationale();
        builder.cancelable = false;
        PatchProxyResult leftResult = PatchProxy.proxy(new Object[0], permissionRequest,
                PermissionRequest2.changeQuickRedirect, false, 16005, new Class[0], CharSequence.class);
        // A patched text wins; without an activity the built-in string cannot be loaded and the
        // text stays null.
        builder.message = leftResult.isSupported ? (CharSequence) leftResult.result
                : (activity != null ? activity.getString(2131822011) : null);
        PatchProxyResult rightResult = PatchProxy.proxy(new Object[0], permissionRequest,
                PermissionRequest2.changeQuickRedirect, false, 16006, new Class[0], CharSequence.class);
        builder.footer = rightResult.isSupported ? (CharSequence) rightResult.result
                : (activity != null ? activity.getString(2131822012) : null);
        builder.setListener(new SettingsDialogListener(permissionRequest, dialogUtil));
        builder.cancelListener = new CancelCallback(permissionRequest);
        // The callback is not invoked on this path; after this, only the two listeners set above
        // hold the request.
        builder.show();
    }
}

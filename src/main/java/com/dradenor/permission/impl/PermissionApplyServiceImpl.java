/*
 * Permission request service registered for IPermissionApplyService. init stores the context, and
 * checkPermission and the Setting.Action overload both read it, so init must run before them.
 * checkPermission returns early unless it runs in the main process. Otherwise it builds a runtime
 * request through ActionFactory and wraps the caller's granted and denied callbacks, so a null
 * callback is simply skipped. Of the two settings-page methods, one opens SettingPage from a
 * caller-supplied Activity with a request code. The other builds an ActionDialog that holds a
 * fresh runtime builder's config and the given action.
 */
package com.dradenor.permission.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.baidu.homework.common.utils.ProcessNameUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.SettingPage;
import com.dradenor.router.IService;
import com.dradenor.router.annotation.ServiceImpl;

import com.baidu.homework.permission.api.IPermissionApplyService;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Setting;

import permission.ActionFactory;

import app.permission2.ActionBuilder;

import permission.setting.ActionDialog;

import permission.source.ActionConfig;

import java.util.List;

@ServiceImpl(IPermissionApplyService.class)
public class PermissionApplyServiceImpl implements IPermissionApplyService, IService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until init; checkPermission calls getPackageName on it directly.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void checkPermission(final Action<List<String>> granted,
                                final Action<List<String>> denied, String... permission) {

        // When PatchProxy reports the call as supported, no request is made and neither callback
        // runs.
        if (PatchProxy.proxy(new Object[] {granted, denied, permission}, this, changeQuickRedirect, false, 51254,
                             new Class[] {Action.class, Action.class, String[].class},
                             void.class).isSupported) {
            return;
        }

        // 仅在主进程中申请权限
        if (!mContext.getPackageName().equals(ProcessNameUtils.getProcessName(mContext))) {
            return;
        }

        // The varargs array goes to the request unchanged; start launches the request, and the
        // result arrives through the onGranted or onDenied wrapper.
        ActionFactory.with(mContext).runtime()
                .permission(permission)
                .onGranted(new Action<List<String>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onAction(List<String> perms) {
                        if (PatchProxy.proxy(new Object[] {perms}, this, changeQuickRedirect, false, 51259,
                                             new Class[] {List.class}, void.class)
                                .isSupported) {
                            return;
                        }

                        // A null granted callback is ignored, so callers may pass only the
                        // callback they need.
                        if (granted != null) {
                            granted.onAction(perms);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onAction(List<String> perms) {
                        if (PatchProxy.proxy(new Object[] {perms}, this, changeQuickRedirect, false, 51257,
                                             new Class[] {List.class}, void.class)
                                .isSupported) {
                            return;
                        }

                        // The same null check applies to denied, so a denial with no callback is
                        // silently dropped.
                        if (denied != null) {
                            denied.onAction(perms);
                        }
                    }
                })
                .start();
    }

    public void startSystemSettingPageForResult(Activity context, int permissionRequestCode) {
        if (PatchProxy.proxy(new Object[] {context, new Integer(permissionRequestCode)}, this, changeQuickRedirect,
                             false, 51255, new Class[] {Activity.class, int.class},
                             void.class).isSupported) {
            return;
        }
        // Uses the Activity passed in rather than mContext, so this overload does not depend on
        // init.
        new SettingPage(context).start(permissionRequestCode);
    }

    public void startSystemSettingPageForResult(Setting.Action action) {
        if (PatchProxy.proxy(new Object[] {action}, this, changeQuickRedirect, false, 51256,
                             new Class[] {Setting.Action.class}, void.class).isSupported) {
            return;
        }
        // A new runtime builder is created only to take its config for the dialog.
        ActionBuilder actionBuilder = ActionFactory.with(mContext).runtime();
        Object defaultValue = ActionDialog.DEFAULT;
        ActionConfig actionConfig = actionBuilder.config;
        ActionDialog actionDialog = new ActionDialog();
        // The dialog needs both its config and its action set before start is called.
        actionDialog.config = actionConfig;
        actionDialog.action = action;
        actionDialog.start();
    }
}

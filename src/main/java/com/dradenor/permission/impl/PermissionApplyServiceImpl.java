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

import callback.ActionCallback;
import callback.ActionCallback2;
import callback.ActionFactory;

import service.PermissionApplyService;

import app.permission2.ActionBuilder;

import dialog.ActionDialog;

import config.ActionConfig;

import java.util.List;

/**
 * Registered with the router for PermissionApplyService. init must run first, because every
 * request uses mContext.
 */
@ServiceImpl(PermissionApplyService.class)
public class PermissionApplyServiceImpl implements PermissionApplyService, IService {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * granted and denied may be null and are then skipped. Outside the main process the method
     * returns without calling either one, so a caller waiting for a reply never gets one.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void checkPermission(final ActionCallback<List<String>> granted,
                                final ActionCallback<List<String>> denied, String... permission) {

        if (PatchProxy.proxy(new Object[] {granted, denied, permission}, this, changeQuickRedirect, false, 51254,
                             new Class[] {ActionCallback.class, ActionCallback.class, String[].class},
                             void.class).isSupported) {
            return;
        }

        // 仅在主进程中申请权限
        if (!mContext.getPackageName().equals(ProcessNameUtils.getProcessName(mContext))) {
            return;
        }

        // The request runs on mContext, the context given to init, not on any Activity.
        ActionFactory.with(mContext).request()
                .permission(permission)
                .onGranted(new ActionCallback<List<String>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onAction(List<String> perms) {
                        if (PatchProxy.proxy(new Object[] {perms}, this, changeQuickRedirect, false, 51259,
                                             new Class[] {List.class}, void.class)
                                .isSupported) {
                            return;
                        }

                        if (granted != null) {
                            granted.onAction(perms);
                        }
                    }
                })
                .onDenied(new ActionCallback<List<String>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onAction(List<String> perms) {
                        if (PatchProxy.proxy(new Object[] {perms}, this, changeQuickRedirect, false, 51257,
                                             new Class[] {List.class}, void.class)
                                .isSupported) {
                            return;
                        }

                        if (denied != null) {
                            denied.onAction(perms);
                        }
                    }
                })
                .start();
    }

    /**
     * Starts the settings page from the given Activity rather than mContext. permissionRequestCode
     * is passed to SettingPage.start unchanged.
     */
    public void startSystemSettingPageForResult(Activity context, int permissionRequestCode) {
        if (PatchProxy.proxy(new Object[] {context, new Integer(permissionRequestCode)}, this, changeQuickRedirect,
                             false, 51255, new Class[] {Activity.class, int.class},
                             void.class).isSupported) {
            return;
        }
        new SettingPage(context).start(permissionRequestCode);
    }

    /**
     * Shows an ActionDialog that uses the config of a new request builder on mContext. The outcome
     * is reported through action.
     */
    public void startSystemSettingPageForResult(ActionCallback2 action) {
        if (PatchProxy.proxy(new Object[] {action}, this, changeQuickRedirect, false, 51256,
                             new Class[] {ActionCallback2.class}, void.class).isSupported) {
            return;
        }
        ActionBuilder actionBuilder = ActionFactory.with(mContext).request();
        Object defaultValue = ActionDialog.DEFAULT;
        ActionConfig actionConfig = actionBuilder.config;
        ActionDialog actionDialog = new ActionDialog();
        actionDialog.config = actionConfig;
        actionDialog.callback = action;
        actionDialog.start();
    }
}

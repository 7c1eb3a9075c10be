package com.dradenor.permission;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dradenor.permission.impl.PermissionApplyServiceImpl;
import com.dradenor.permission.impl.PermissionCheckServiceImpl;

import java.util.List;

import com.yanzhenjie.permission.Action;

/**
 * Static entry to the permission services: checks run through PermissionCheckServiceImpl and
 * requests through PermissionApplyServiceImpl, each bound to the context the caller gives.
 */
public final class PermissionCheck {
    private PermissionCheck() {
    }

    private static PermissionCheckServiceImpl checker(Context context) {
        PermissionCheckServiceImpl service = new PermissionCheckServiceImpl();
        service.init(context);
        return service;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return checker(context).hasPermissions(permissions);
    }

    /** Checks by trying the protected resources, for ROMs that report grants wrongly. */
    public static boolean strictCheck(Context context, String... permissions) {
        return checker(context).strictCheck(permissions);
    }

    public static boolean hasAlwaysDeniedPermission(Context context, String... permissions) {
        return checker(context).hasAlwaysDeniedPermission(permissions);
    }

    /** Requests the permissions; granted or denied is told with the permissions concerned. */
    public static void checkPermission(Context context, Action<List<String>> granted,
                                       Action<List<String>> denied, String... permissions) {
        PermissionApplyServiceImpl service = new PermissionApplyServiceImpl();
        service.init(context);
        service.checkPermission(granted, denied, permissions);
    }

    public static void launchSettingPage(Activity activity, int requestCode) {
        new SettingPage(activity).start(requestCode);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}

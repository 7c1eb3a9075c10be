/*
 * Checks whether a context holds every one of a set of runtime permissions. checkIfHasPermissions
 * combines a per-permission check over all the names. On Xiaomi devices from M on, that check also
 * requires the matching app-op to be allowed; on other devices it is the plain checkSelfPermission
 * result.
 */
package com.lanlavo.libprint.ui.permission.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

import app.print.support.PrintLog;

public class PermissionUtils {

    public static boolean checkIfHasPermissions(Context context, String... permissions) {
        // A null context counts as not granted.
        if (context == null) {
            return false;
        }

        PrintLog.verbose("Permission --> SDK_INT: " + Build.VERSION.SDK_INT);
        boolean totalGranted = true;
        // Below M the loop is skipped and the result stays true. An empty permissions array also
        // yields true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                boolean checkSelfPermission = hasSelfPermission(context, permission);
                PrintLog.verbose("Permission --> checkSelfPermission: " + permission + ": " + checkSelfPermission);
                // The &= keeps the loop going after a denial, so every permission is still checked
                // and logged.
                totalGranted &= checkSelfPermission;
                PrintLog.verbose("Permission --> totalGranted & checkSelfPermission: " + totalGranted);
            }
        }
        return totalGranted;
    }

    private static boolean hasSelfPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return hasSelfPermissionForXiaomi(context, permission);
        }
        try {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException t) {
            return false;
        }
    }

    private static boolean hasSelfPermissionForXiaomi(Context context, String permission) {
        String permissionToOp = AppOpsManagerCompat.permissionToOp(permission);
        if (permissionToOp == null) {
            // in case of normal permissions(e.g. INTERNET)
            return true;
        }
        // noteOp records this use of the op and returns its mode. Both the op mode and the normal
        // permission check must pass for the result to be true.
        int noteOp = AppOpsManagerCompat.noteOp(context, permissionToOp, android.os.Process.myUid(), context.getPackageName());
        return noteOp == AppOpsManagerCompat.MODE_ALLOWED && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}

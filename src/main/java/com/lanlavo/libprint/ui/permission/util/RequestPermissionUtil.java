/*
 * Turns a PermissionType id into a yes/no answer on whether the request is already satisfied.
 * OPEN_LOCATION and OPEN_BLUETOOTH check whether the location service or Bluetooth is switched on.
 * Any other id goes through getTargetPermission, which builds an SDK-dependent list of manifest
 * permissions, and that list is then checked through PermissionUtils. An id that maps to no
 * permissions counts as satisfied.
 */
package com.lanlavo.libprint.ui.permission.util;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.lanlavo.libprint.ui.permission.m.PermissionType;
import com.lanlavo.libprint.ui.utils.PrintLogUtil;

import java.util.Arrays;

public class RequestPermissionUtil {
    public static boolean checkIfHasPermission(Context context,int type) {
        boolean hasPermission = true;
        if (type == PermissionType.OPEN_LOCATION) {
            // Only from M up to just before S is the location service actually checked. On S and
            // above, or below M, hasPermission stays true.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hasPermission = com.lanlavo.libprint.ui.utils.GpsUtil.isOPen(context);
                }
            }

            PrintLogUtil.i("checkIfHasPermission--->locationOpen：" + hasPermission);
            return hasPermission;
        }
        if (type == PermissionType.OPEN_BLUETOOTH) {
            hasPermission = BluetoothUtil.isBluetoothOpen();
            PrintLogUtil.i("checkIfHasPermission--->bluetoothOpen：" + hasPermission);
            return hasPermission;
        }
        String[] targetPermission = getTargetPermission(type);
        // A null or empty list returns true. This covers LOCATION_FOR_BLUETOOTH on S and above,
        // below M, and any unknown id.
        if (targetPermission == null || targetPermission.length == 0) {
            PrintLogUtil.i("checkIfHasPermission--->Empty");
            return true;
        }
        hasPermission = PermissionUtils.checkIfHasPermissions(context, targetPermission);
        PrintLogUtil.i("checkIfHasPermission--->" + Arrays.toString(targetPermission) + "：" + hasPermission);
        return hasPermission;
    }

    /**
     * 根据类型获取指定的权限
     */
    public static String[] getTargetPermission(int type) {
        int sdkInt = Build.VERSION.SDK_INT;
        switch (type) {
            case PermissionType.BLUETOOTH_GROUP:
                // On exactly S (API 31) the request includes the legacy BLUETOOTH and
                // BLUETOOTH_ADMIN alongside the three new permissions. Above S only the three new
                // ones are used, and below S only the legacy two.
                if (sdkInt == Build.VERSION_CODES.S) {
                    return new String[]{
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_ADVERTISE,
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_ADMIN
                    };
                } else if (sdkInt > Build.VERSION_CODES.S) {
                    return new String[]{
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_ADVERTISE
                    };
                } else
                    return new String[]{
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_ADMIN
                    };
            case PermissionType.LOCATION_FOR_BLUETOOTH:
                if (sdkInt >= Build.VERSION_CODES.S) {
                    return null;
                }
                // From M up to before S, exactly one location permission is needed: fine location
                // from Q (API 29) on, coarse before it. For example, API 30 asks for
                // ACCESS_FINE_LOCATION, and API 28 asks for ACCESS_COARSE_LOCATION.
                if (sdkInt >= Build.VERSION_CODES.M) {
                    return new String[]{
                            sdkInt >= Build.VERSION_CODES.Q ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION,
                    };
                }
                return null;

        }
        // Any type not handled above yields null, and checkIfHasPermission treats that as granted.
        return null;
    }
}

/*
 * Checks location state and sends the user to the matching system screen. isLocationEnabled tells
 * whether GPS or network location is on, and hasCoarseLocationPermission tells whether coarse
 * location is granted. openLocationSettings opens the app details page when the permission is
 * missing, or the location source settings when the permission is granted but location is off.
 * With both in place it does nothing. Each method first lets PatchProxy take over, and the boolean
 * ones then return its result.
 */
package com.baidu.homework.activity.user.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.PermissionChecker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ui.ToastUtil;

/**
 * 定位
 */
public final class LocationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 判断系统定位服务是否开启
     *
     * @param activity
     * @return true 表示开启
     */
    public final boolean isLocationEnabled(final Activity activity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13173, new Class[]{Context.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);//使用GPS定位
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);//使用NETWORK定位
        // Either provider is enough: GPS off with network on still counts as enabled.
        return gpsEnabled || networkEnabled;
    }

    /**
     * 判断是否已获得权限 ACCESS_COARSE_LOCATION 权限
     *
     * @param context
     * @return true 表示已获得
     */
    public final boolean hasCoarseLocationPermission(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13172, new Class[]{Context.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // PermissionChecker can also return an app-op denial, which is not PERMISSION_GRANTED and
        // so counts as not granted.
        return (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PermissionChecker.PERMISSION_GRANTED);
    }

    /**
     * 启动定位设置
     *
     * @param activity
     * @param requestCode
     */
    public final void openLocationSettings(Activity activity, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode)}, this, changeQuickRedirect, false, 13171, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // PackageManager.PERMISSION_GRANTED and PermissionChecker.PERMISSION_GRANTED are both
            // 0, so this matches the check in hasCoarseLocationPermission.
            if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI for this app opens its own details page, where the user can grant
                // the permission.
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                // The requestCode comes back in the activity's onActivityResult, so the caller can
                // check again on return.
                activity.startActivityForResult(intent, requestCode);
            } else {
                // Permission is granted but both providers are off, so the location source
                // settings open; with either provider on, nothing is launched.
                if (!isLocationEnabled(activity)) {
                    activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
                    return;
                }
                return;
            }
        } catch (Exception e) {
            // Any exception while launching, such as ActivityNotFoundException when no screen
            // handles the intent, ends in a toast and does not crash.
            ToastUtil.showToast("跳转失败~您可以手动设置开启定位哦~");
        }
    }
}

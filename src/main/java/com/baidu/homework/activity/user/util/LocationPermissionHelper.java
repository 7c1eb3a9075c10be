/*
 * Checks location access and opens the matching settings screen. It tests coarse-location
 * permission and whether the GPS or network provider is on. isLocationAvailable requires both
 * checks to pass. requestLocationPermission applies them in order: it sends the user to the app
 * details page when permission is missing, otherwise to the location source settings when both
 * providers are off. Each public method first hands its arguments to PatchProxy and returns the
 * patched result when isSupported is set. The class holds no instance state.
 */
package com.baidu.homework.activity.user.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.PermissionChecker;

import com.baidu.homework.common.net.model.v1.SchoolSearch;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 定位权限与定位服务
 */
public class LocationPermissionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 跳转到应用详情页或定位服务设置页以开启定位
     */
    public void requestLocationPermission(Activity activity, int requestCode) {
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(requestCode)}, this, changeQuickRedirect, false, 10759, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            try {
                // Zero is PermissionChecker's granted value, so any other result counts as denied.
                // Permission is handled before the service, and when both are fine nothing is
                // launched.
                if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package-scheme URI built from this app's package name opens its own
                    // details page, where the user can grant location.
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                } else if (!isLocationServiceEnabled(activity)) {
                    Intent intent2 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivityForResult(intent2, requestCode);
                }
            } catch (Exception e) {
                DialogUtils.showToast("跳转失败~您可以手动设置开启定位哦~");
            }
        }
    }

    /**
     * 判断定位权限是否开启
     */
    public boolean hasLocationPermission(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10760, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == 0;
    }

    /**
     * 是否有定位服务
     */
    public boolean isLocationServiceEnabled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10761, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider is enough; for example, GPS off with network on still returns true.
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * 是否有可用的定位服务
     */
    public boolean isLocationAvailable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10762, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Permission is checked first, so the LocationManager lookup runs only when permission is
        // granted.
        return hasLocationPermission(context) && isLocationServiceEnabled(context);
    }

    /**
     * 是否有学校数据
     */
    public boolean hasSchoolItems(String key, List<SchoolSearch.SchoolInfoItem> schoolList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, schoolList}, this, changeQuickRedirect, false, 10763, new Class[]{String.class, List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null or empty list gives false; any list with at least one item gives true.
        return (schoolList == null || schoolList.isEmpty()) ? false : true;
    }
}

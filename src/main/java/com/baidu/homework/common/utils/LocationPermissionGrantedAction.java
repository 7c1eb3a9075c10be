/*
 * Adapts a permission-granted result to LocationUtils.granted. It holds the activity, the optional
 * LoginCallback, the LocationCallback and the forceRefresh flag that LocationUtils.requestLocation
 * chose when it built the action. onAction casts its Object argument to the list of granted
 * permissions and passes it on.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;

import com.baidu.homework.base.LoginCallback;

import java.util.List;

public final class LocationPermissionGrantedAction implements com.yanzhenjie.permission.Action {

    public final LoginCallback onGranted;

    public final boolean forceRefresh;

    public final Activity activity;

    public final LocationUtils.LocationCallback locationCallback;

    public LocationPermissionGrantedAction(final Activity activity, final LoginCallback onGranted, final LocationUtils.LocationCallback locationCallback, final boolean forceRefresh) {
        this.activity = activity;
        this.onGranted = onGranted;
        this.locationCallback = locationCallback;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void onAction(final Object o) {
        LocationUtils.granted(activity, onGranted, locationCallback, forceRefresh, (List) o);
    }
}

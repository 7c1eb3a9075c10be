/*
 * Adapts a permission-denied result from the permission library to LocationUtils.denied. It
 * carries the activity, the optional LoginCallback and the LocationCallback captured at request
 * time. The Object given to onAction is cast to the list of denied permissions.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;

import com.baidu.homework.base.LoginCallback;

import java.util.List;

public final class LocationPermissionDeniedAction implements com.yanzhenjie.permission.Action {

    public final LoginCallback onDenied;

    public final Activity activity;

    public final LocationUtils.LocationCallback locationCallback;

    public LocationPermissionDeniedAction(final Activity activity, final LoginCallback onDenied, final LocationUtils.LocationCallback locationCallback) {
        this.activity = activity;
        this.onDenied = onDenied;
        this.locationCallback = locationCallback;
    }

    @Override
    public final void onAction(final Object o) {
        LocationUtils.denied(activity, onDenied, locationCallback, (List) o);
    }
}

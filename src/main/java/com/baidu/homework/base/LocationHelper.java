/*
 * Asks every enabled location provider for its cached fix, without starting any new request. It
 * keeps the fix with the latest timestamp and turns its coordinates into text with String.valueOf.
 * Every path that finds nothing returns the same pair of empty strings.
 */
package com.baidu.homework.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Pair;

/**
 * The device's last known position as (latitude, longitude) strings, sent with a search; empty
 * when location is not permitted or not known.
 */
public class LocationHelper {

    public static Pair<String, String> getLocation() {
        Context context = BaseApplication.getApplication();
        // Only coarse location permission is checked. Without it, or while the application is not
        // yet set, no provider is queried.
        if (context == null || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new Pair<>("", "");
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            // getProviders(true) lists enabled providers only. A provider with no cached fix gives
            // null and is skipped.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                return new Pair<>(String.valueOf(best.getLatitude()), String.valueOf(best.getLongitude()));
            }
        } catch (RuntimeException ignored) {
        }
        // Reached when no provider had a fix or when the query threw a RuntimeException.
        return new Pair<>("", "");
    }
}

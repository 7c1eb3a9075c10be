/*
 * Reports whether device location is switched on. From KitKat on it reads the secure LOCATION_MODE
 * setting. Before KitKat it looks at the allowed-providers string instead.
 */
package com.lanlavo.libprint.ui.permission.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.dradenor.privacy.PrivateApisAdapter;

public class GpsUtil {
    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Stays 0, which equals LOCATION_MODE_OFF, when the setting is missing, so a missing
            // setting makes the method return false.
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                locationProviders = PrivateApisAdapter.androidId(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            }
            // Any non-empty provider string counts as on; an empty string, or the default left
            // when the CUPCAKE check fails, counts as off.
            return !TextUtils.isEmpty(locationProviders);
        }
    }
}

/*
 * Reports whether location is switched on, counting either the GPS or the network provider as
 * enough. It returns false if asking LocationManager throws.
 */
package com.lanlavo.libprint.ui.utils;

import android.content.Context;
import android.location.LocationManager;

public class GpsUtil {
    public static boolean isOPen(final Context context) {
        try {
            LocationManager locationManager
                    = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // 通过GPS卫星定位
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // 通过WLAN或移动网络确定的位置
            boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Either provider is enough. For example, GPS off with network location on still gives
            // true.
            return gps || network;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

/*
 * Gets a coarse location fix and stores it for the rest of the app. requestLocation checks
 * ACCESS_COARSE_LOCATION through PermissionCheck. On grant, it logs the result, runs the optional
 * LoginCallback and calls startLocation; on denial, it logs, runs the callback and reports
 * failure. startLocation starts a LocationClient whose listener writes a usable fix to
 * StartUpPrefs and PreferenceHelper, hands a LocationInfo to the LocationCallback and stops the
 * client. locationFailCount is shared by every client started here and ends an attempt after ten
 * unusable callbacks without a reset.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.user.ActivityBackCallback;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.base.PermissionPreference;
import com.baidu.homework.common.StartUpPrefs;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.permission.PermissionCheck;

import java.util.List;

import app.stat2.StatisticsLogger;

public final class LocationUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Counts unusable listener callbacks and is reset to 0 on a usable fix and in
     * onLocationFailed. It is static, so requests running at the same time add to one count.
     */
    public static int locationFailCount = 0;

    /**
     * Value handed to LocationCallback. The failure path passes a fresh instance with these
     * defaults, so a failed attempt shows zero coordinates and empty names.
     */
    public static final class LocationInfo {

        public double latitude = 0.0;
        public double longitude = 0.0;
        public String province = "";
        public String city = "";
        public String district = "";
        public String street = "";
        public String streetNumber = "";
    }

    /**
     * Receives either a LocationInfo filled from a usable fix or the default one from
     * onLocationFailed.
     */
    public interface LocationCallback {
        void onLocated(LocationInfo info);
    }

    public static String getProvince() {
        Class[] paramTypes = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21000, paramTypes, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns empty until a fix with a non-null province has been stored under loc_province;
        // getCity and getDistrict work the same way with their own keys.
        return StartUpPrefs.INSTANCE.getString("loc_province", "");
    }

    public static String getCity() {
        Class[] paramTypes = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21001, paramTypes, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return StartUpPrefs.INSTANCE.getString("loc_city", "");
    }

    public static String getDistrict() {
        Class[] paramTypes = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21002, paramTypes, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return StartUpPrefs.INSTANCE.getString("loc_district", "");
    }

    public static void requestLocation(Activity activity, ActivityBackCallback loginCallback, LocationCallback locationCallback, boolean forceRefresh) {
        // With a null activity it returns without asking for permission, and neither callback
        // runs.
        if (!PatchProxy.proxy(new Object[]{activity, loginCallback, locationCallback, new Byte(forceRefresh ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 20995, new Class[]{Activity.class, LoginCallback.class, LocationCallback.class, Boolean.TYPE}, Void.TYPE).isSupported && activity != null) {
            // Only coarse location is asked for. The two actions capture every argument, so the
            // later permission result can reach granted or denied.
            PermissionCheck.checkPermission(activity, new LocationPermissionGrantedAction(activity, loginCallback, locationCallback, forceRefresh), new LocationPermissionDeniedAction(activity, loginCallback, locationCallback), "android.permission.ACCESS_COARSE_LOCATION");
        }
    }

    public static void requestLocationWithCallback(Activity activity, LocationCallback locationCallback, boolean forceRefresh) {
        if (!PatchProxy.proxy(new Object[]{activity, locationCallback, new Byte(forceRefresh ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 20997, new Class[]{Activity.class, LocationCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // The same request, with no LoginCallback.
            requestLocation(activity, null, locationCallback, forceRefresh);
        }
    }

    public static void checkPermissionsDenied(String[] permissions, Activity activity) {
        if (!PatchProxy.proxy(new Object[]{permissions, activity}, null, changeQuickRedirect, true, 20996, new Class[]{String[].class, Activity.class}, Void.TYPE).isSupported) {
            // Stops at the first permission that fails strictCheck and is also marked always
            // denied, then sets INIT_PERMISSION_ALWAYS_DENY3. This method only ever sets the flag
            // to true and never clears it.
            for (String permission : permissions) {
                if (!PermissionCheck.strictCheck(activity, new String[]{permission}) && PermissionCheck.hasAlwaysDeniedPermission(activity, permission)) {
                    PreferenceHelper.setBoolean(PermissionPreference.INIT_PERMISSION_ALWAYS_DENY3, true);
                    return;
                }
            }
        }
    }

    public static void granted(final Activity activity, final LoginCallback onGranted, final LocationCallback locationCallback, final boolean forceRefresh, final List<String> list) {
        if (!PatchProxy.proxy(new Object[]{activity, onGranted, locationCallback, new Byte(forceRefresh ? (byte) 1 : 0), list}, null, changeQuickRedirect, true, 21005, new Class[]{Activity.class, LoginCallback.class, LocationCallback.class, Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            // This runs on both the granted and denied paths, so the always-denied flag is
            // rechecked on every permission result.
            checkPermissionsDenied(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, activity);
            // The same event is logged with status 1 on grant and status 0 on denial.
            StatisticsLogger.logEvent("JC_N32_3_2", "status", "1");
            if (onGranted != null) {
                onGranted.call();
            }
            // If creating or starting the client throws, the attempt is reported as a failed
            // location with no client to stop.
            try {
                startLocation(locationCallback, forceRefresh);
            } catch (Exception e) {
                e.printStackTrace();
                onLocationFailed(locationCallback, null);
            }
        }
    }

    public static void denied(final Activity activity, final LoginCallback onDenied, final LocationCallback locationCallback, final List<String> list) {
        if (!PatchProxy.proxy(new Object[]{activity, onDenied, locationCallback, list}, null, changeQuickRedirect, true, 21004, new Class[]{Activity.class, LoginCallback.class, LocationCallback.class, List.class}, Void.TYPE).isSupported) {
            checkPermissionsDenied(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, activity);
            StatisticsLogger.logEvent("JC_N32_3_2", "status", "0");
            if (onDenied != null) {
                onDenied.call();
            }
            onLocationFailed(locationCallback, null);
        }
    }

    public static void onLocationFailed(LocationCallback locationCallback, LocationClient locationClient) {
        if (!PatchProxy.proxy(new Object[]{locationClient, locationCallback}, null, changeQuickRedirect, true, 20999, new Class[]{LocationClient.class, LocationCallback.class}, Void.TYPE).isSupported) {
            // Shared failure path. It resets the counter, hands the caller a default LocationInfo
            // and stops the client when one is given. granted and denied pass null because no
            // client exists there.
            StatisticsLogger.logEvent("LOCATION_FAIL");
            locationFailCount = 0;
            LocationInfo locationInfo = new LocationInfo();
            if (locationCallback != null) {
                locationCallback.onLocated(locationInfo);
            }
            if (locationClient != null) {
                locationClient.stop();
            }
        }
    }

    public static void startLocation(final LocationCallback locationCallback, boolean forceRefresh) throws Exception {
        if (!PatchProxy.proxy(new Object[]{locationCallback, new Byte(forceRefresh ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 20998, new Class[]{LocationCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            LocationClient.setAgreePrivacy(true);
            final LocationClient locationClient = new LocationClient(BaseApplication.getApplication());
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onReceiveLocation(BDLocation bDLocation) {
                    if (!PatchProxy.proxy(new Object[]{bDLocation}, this, changeQuickRedirect, false, 21006, new Class[]{BDLocation.class}, Void.TYPE).isSupported) {
                        // A null location is treated as type 0, which is outside the accepted set
                        // and counts as a miss.
                        int locType = bDLocation == null ? 0 : bDLocation.getLocType();
                        try {
                            // Only these six type codes count as a usable fix; any other code
                            // increments locationFailCount.
                            if (locType == 61 || locType == 65 || locType == 66 || locType == 68 || locType == 161 || locType == 160) {
                                LocationInfo locationInfo = new LocationInfo();
                                locationInfo.latitude = bDLocation.getLatitude();
                                locationInfo.longitude = bDLocation.getLongitude();
                                bDLocation.hasRadius();
                                locationInfo.province = bDLocation.getProvince();
                                locationInfo.city = bDLocation.getCity();
                                locationInfo.district = bDLocation.getDistrict();
                                bDLocation.getRadius();
                                locationInfo.street = bDLocation.getStreet();
                                locationInfo.streetNumber = bDLocation.getStreetNumber();
                                try {
                                    // If parsing the city code throws NumberFormatException, the
                                    // stored code keeps its old value and the rest of the fix is
                                    // still saved.
                                    PreferenceHelper.setInt(IndexPreference.KEY_LOCATION_CITY_CODE, NumberParseUtils.parseInt(bDLocation.getCityCode()));
                                } catch (NumberFormatException e) {
                                }
                                String addrStr = bDLocation.getAddrStr();
                                // Addresses longer than 50 characters are cut to their first 50,
                                // so a 72-character address is stored as characters 0 to 49.
                                if (!TextUtils.isEmpty(addrStr) && addrStr.length() > 50) {
                                    addrStr = addrStr.substring(0, 50);
                                }
                                PreferenceHelper.setString(IndexPreference.KEY_LOCATION_ADDR, addrStr);
                                // Coordinates are stored as decimal strings; for example, latitude
                                // 39.9 becomes "39.9".
                                PreferenceHelper.setString(IndexPreference.KEY_LOCATION_LAT, "" + locationInfo.latitude);
                                PreferenceHelper.setString(IndexPreference.KEY_LOCATION_LON, "" + locationInfo.longitude);
                                // Accuracy is the radius when the fix has one, and 0.0 otherwise.
                                PreferenceHelper.setString(IndexPreference.KEY_LOCATION_ACCU, String.valueOf(bDLocation.hasRadius() ? bDLocation.getRadius() : 0.0f));
                                // Null names from the SDK are skipped, so the previously stored
                                // value stays instead of being overwritten.
                                if (locationInfo.province != null) {
                                    StartUpPrefs.INSTANCE.putString("loc_province", locationInfo.province);
                                }
                                if (locationInfo.city != null) {
                                    StartUpPrefs.INSTANCE.putString("loc_city", locationInfo.city);
                                }
                                if (locationInfo.district != null) {
                                    StartUpPrefs.INSTANCE.putString("loc_district", locationInfo.district);
                                }
                                if (locationInfo.street != null) {
                                    PreferenceHelper.setString(IndexPreference.KEY_LOCATION_STREET, locationInfo.street);
                                }
                                if (locationInfo.streetNumber != null) {
                                    PreferenceHelper.setString(IndexPreference.KEY_LOCATION_STREET_NUM, locationInfo.streetNumber);
                                }
                                StatisticsLogger.logEvent("ZYBLocationInfomation", "province", locationInfo.province, "city", locationInfo.city, "district", locationInfo.district);
                                if (locationCallback != null) {
                                    // The caller gets the fix before the client stops and the
                                    // counter resets.
                                    locationCallback.onLocated(locationInfo);
                                }
                                locationClient.stop();
                                LocationUtils.locationFailCount = 0;
                                return;
                            }
                            // Ten unusable callbacks since the last reset end the attempt through
                            // onLocationFailed, which also stops this client. Fewer misses just
                            // wait for the next callback.
                            LocationUtils.locationFailCount++;
                            if (LocationUtils.locationFailCount >= 10) {
                                LocationUtils.onLocationFailed(locationCallback, locationClient);
                                return;
                            }
                            return;
                        } catch (Exception e2) {
                            // Any exception while reading or storing a fix is handled as a
                            // failure, and the client is stopped.
                            LocationUtils.onLocationFailed(locationCallback, locationClient);
                        }
                    }
                }
            });
            LocationClientOption locationClientOption = new LocationClientOption();
            // Sets bd09ll coordinates, repeated updates with a scan span of 1000 and
            // battery-saving mode. Address lookup is on because the province, city, district and
            // street fields read above depend on it.
            locationClientOption.setCoorType("bd09ll");
            locationClientOption.setScanSpan(1000);
            locationClientOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
            locationClientOption.setIsNeedAddress(true);
            locationClientOption.setProdName("homework");
            locationClient.setLocOption(locationClientOption);
            // start comes last, after the listener and the options are in place.
            locationClient.start();
        }
    }
}

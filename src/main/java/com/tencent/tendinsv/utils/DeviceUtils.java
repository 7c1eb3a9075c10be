package com.tencent.tendinsv.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtils {
    /** True when every one of the permissions is granted. */
    public static boolean checkPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                Logger2.debug("ProcessNSVLogger", "permission missing", permission);
                return false;
            }
        }
        return true;
    }

    public static String getDeviceInfo(Context context) {
        return DeviceInfo.getInfo(context);
    }

    /** Drops the kept device summary, so the next request works it out again. */
    public static void reset() {
        DeviceInfo.cached = null;
    }
}

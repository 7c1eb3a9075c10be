package com.tencent.tendinsv.utils;

import android.content.Context;
import android.os.Build;

/**
 * The device summary put in tokens: brand, model and OS version, worked out once and kept until
 * refreshed.
 */
public class DeviceInfo {
    static volatile String cached;

    public static String getInfo(Context context) {
        String info = cached;
        if (info == null) {
            info = Build.BRAND + "," + Build.MODEL + "," + Build.VERSION.RELEASE;
            cached = info;
        }
        return info;
    }

    public static void refresh(Context context) {
        cached = null;
        getInfo(context);
    }
}

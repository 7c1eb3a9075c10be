package com.dradenor.privacy;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Device identifiers, read only after the user has agreed to the privacy terms
 * (ContextHolder.isInitUserPrivacy); before that, and wherever the system refuses, each gives its
 * default.
 */
public class PrivateApis {

    public static String getAndroidId(Context context) {
        if (!ContextHolder.isInitUserPrivacy() || context == null) {
            return "";
        }
        return AndroidIdUtil.getAndroidId(context);
    }

    /** The IMEI is not read by this app; callers get their default. */
    public static String getImei(Context context, String defaultValue) {
        return defaultValue;
    }

    public static String getSN(Context context) {
        if (!ContextHolder.isInitUserPrivacy()) {
            return "";
        }
        try {
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getOperatorId(Context context) {
        return getOperatorId(context, "");
    }

    /** The SIM operator's MCC+MNC, else defaultValue. */
    public static String getOperatorId(Context context, String defaultValue) {
        TelephonyManager manager = telephony(context);
        String operator = manager != null ? manager.getSimOperator() : null;
        return TextUtils.isEmpty(operator) ? defaultValue : operator;
    }

    public static String getProviderName(Context context) {
        return getProviderName(context, "");
    }

    /** The SIM operator's name, else defaultValue. */
    public static String getProviderName(Context context, String defaultValue) {
        TelephonyManager manager = telephony(context);
        String name = manager != null ? manager.getSimOperatorName() : null;
        return TextUtils.isEmpty(name) ? defaultValue : name;
    }

    private static TelephonyManager telephony(Context context) {
        if (!ContextHolder.isInitUserPrivacy() || context == null) {
            return null;
        }
        try {
            return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

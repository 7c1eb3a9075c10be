/*
 * Collects the device and app facts a request carries, through one shared instance. It supplies
 * the carrier derived from the SIM's MCC+MNC code, the package name, a signature digest from
 * SignatureHasher, and the Build brand, model and release. getOperatorType tolerates a null
 * context. getPackageName dereferences its context directly and throws on null.
 */
package com.tencent.tendinsv.tool;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The device facts a request carries: the SIM's operator, the app's package and signature, and
 * the brand, model and OS version.
 */
public class DeviceInfo2 {
    private static final DeviceInfo2 INSTANCE = new DeviceInfo2();

    public static DeviceInfo2 getInstance() {
        return INSTANCE;
    }

    /** "CMCC", "CUCC" or "CTCC" by the SIM's MCC+MNC; "Unknown_Operator" otherwise. */
    public String getOperatorType(Context context) {
        // Starting from "" means a null context, a missing TelephonyManager or a null operator
        // string all reach the default branch. A switch on a null String would throw
        // NullPointerException instead.
        String simOperator = "";
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && tm.getSimOperator() != null) simOperator = tm.getSimOperator();
        }
        // Exact string match on the operator code. For example, "46001" gives CUCC and "46011"
        // gives CTCC, while any code not listed, including "", gives Unknown_Operator.
        switch (simOperator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
                return "CTCC";
            default:
                return "Unknown_Operator";
        }
    }

    public String getPackageName(Context context) {
        return context.getPackageName();
    }

    public String getPackageSign(Context context) {
        return SignatureHasher.getAppSignatureMd5(context);
    }

    public String getDeviceLeadingPart() {
        return Build.BRAND;
    }

    public String getDeviceMiddlePart() {
        return Build.MODEL;
    }

    public String getDeviceTrailingPart() {
        return Build.VERSION.RELEASE;
    }
}

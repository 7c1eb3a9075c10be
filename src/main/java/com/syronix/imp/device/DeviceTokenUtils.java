/*
 * Reads a device validation token from a system analytics content provider, but only when RomUtils
 * detects the MIUI ROM type; other ROM types get an empty string.
 */
package com.syronix.imp.device;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public class DeviceTokenUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getDefaultToken() {
        return "";
    }

    /**
     * Results: "" when the ROM type is not MIUI or the API level is below 17, the token string on
     * success, and null when any step on a MIUI device throws, since str keeps its initial value.
     */
    public static String getMiuiDeviceToken(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 27584, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String str = null;
        if (RomUtils.RomType.MIUI.equals(RomUtils.getRomType())) {
            ContentProviderClient acquireContentProviderClient = null;
            try {
                acquireContentProviderClient = context.getContentResolver().acquireContentProviderClient(Uri.parse("content://com.miui.analytics.server.AnalyticsProvider"));
                // ContentProviderClient.call exists from API 17 onward, which is why the version
                // gate is here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // The returned bundle's device_token_json string is parsed as JSON, and its
                    // token field becomes the result.
                    String string = acquireContentProviderClient.call("getDeviceValidationToken", "", new Bundle()).getString("device_token_json");
                    str = new JSONObject(string).getString("token");
                } else {
                    str = "";
                }
            } catch (Throwable unused) {
            } finally {
                // Released in finally, so the client is freed both on success and on every
                // swallowed failure.
                if (acquireContentProviderClient != null) {
                    acquireContentProviderClient.release();
                }
            }
            return str;
        }
        return "";
    }
}

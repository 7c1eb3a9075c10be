/*
 * Device helpers. getLocalIpAddress returns an empty string. getDeviceToken queries a system
 * analytics content provider for a validation token, but only on devices that getOsType reports as
 * OsType.MIUI.
 */
package com.dradenor.imp.util;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public class IMPDeviceUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getLocalIpAddress() {
        return "";
    }

    public static String getDeviceToken(Context context) {
        String str;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 45284, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Other OS types get an empty string, while a failed lookup on a matching device returns
        // null.
        if (!OsTypeUtil.OsType.MIUI.equals(OsTypeUtil.getOsType())) {
            return "";
        }
        ContentProviderClient client = null;
        try {
            client = context.getContentResolver().acquireContentProviderClient(Uri.parse("content://com.miui.analytics.server.AnalyticsProvider"));
            // The call's result bundle holds a JSON string under device_token_json, and its token
            // field is returned. A missing provider leaves client null, and the resulting
            // NullPointerException is caught.
            str = new JSONObject(client.call("getDeviceValidationToken", "", new Bundle()).getString("device_token_json")).getString("token");
        } catch (Throwable unused) {
            str = null;
        } finally {
            // Release the client on every path, including after a failed call.
            if (client != null) {
                client.release();
            }
        }
        return str;
    }
}

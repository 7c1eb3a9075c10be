package com.dradenor.net;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.log.SLog;

public class IpUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String    TAG     = "IpUtils";
    /**
     * Package-visible so MonitoredNetworkProvider can use the same fallback address for unknown or
     * missing IPs.
     */
    static final         String    DEFAULT_IP = "0.0.0.0";

    private static String getIpAddressImpl(@NonNull Context context) {
        return null;
    }

    @SuppressWarnings("unused")
    @NonNull
    public static String getIpAddress(@NonNull Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true, 46105, new Class[] { Context.class }, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = "";
        try {
            result = getIpAddressImpl(context);
        } catch (Exception exception) {
            // The exception is logged under TAG and the result is treated as empty, which routes
            // it to the default below.
            SLog.e(TAG, exception);
            result = "";
        }

        if (TextUtils.isEmpty(result)) {
            return DEFAULT_IP;
        }
        return result;
    }
}

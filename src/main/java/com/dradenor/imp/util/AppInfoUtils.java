/*
 * Maps the mobile network provider name reported by DeviceUtils2 to an integer code, falling back
 * to 0 when the name is unknown or the lookup fails.
 */
package com.dradenor.imp.util;

import com.baidu.homework.common.utils.DeviceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class AppInfoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by provider-name strings. The first entry maps to 0, the same value returned for an
     * unmatched name.
     */
    private static final Map<String, Integer> pns = new HashMap<String, Integer>() {
        {
            put("未知", 0);
            put("中国移动", 7012);
            put("中国联通", 70121);
            put("中国电信", 70123);
        }
    };

    public static int getPNSType() {
        // When a patch is installed, its result replaces the method body; otherwise the lookup
        // below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45264, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            // An unmatched or null name makes get return null, so intValue throws a
            // NullPointerException, which the catch turns into 0.
            return pns.get(DeviceUtils2.getProviderName()).intValue();
        } catch (Exception unused) {
            return 0;
        }
    }
}

/*
 * Maps the device's provider name, as returned by DeviceUtils2.getProviderName, to a fixed integer
 * code through a static lookup table.
 */
package com.syronix.imp.device;

import com.baidu.homework.common.utils.DeviceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class CarrierCodes {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keys must match the provider name strings exactly; one key maps to 0 and the other three map
     * to nonzero codes.
     */
    private static final Map<String, Integer> carriers = new HashMap<String, Integer>() {
        {
            put("未知", 0);
            put("中国移动", 7012);
            put("中国联通", 70121);
            put("中国电信", 70123);
        }
    };

    public static int getCarrierCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27582, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : carriers.get(DeviceUtils2.getProviderName()).intValue();
    }
}

// Stand-in for the device identifier SDK (com.bun.miitmdid, not served by any registry): its provider for
// one vendor's devices: a() takes a failed lookup, d() a found id. The stand-in never starts one.
package com.bun.miitmdid.provider.huawei;

import com.huawei.hms.support.api.opendevice.OdidResult;

public class HWProvider {
    private String odid;
    private Exception error;

    public static void a(HWProvider provider, Exception e) {
        provider.error = e;
    }

    public static void d(HWProvider provider, OdidResult result) {
        provider.odid = result == null ? null : result.getId();
    }
}

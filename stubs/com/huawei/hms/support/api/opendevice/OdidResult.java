// Stand-in for the vendor mobile services SDK (com.huawei.hms / hmf, not served by any registry): a device id
// result.
package com.huawei.hms.support.api.opendevice;

public class OdidResult {
    private final String id;

    public OdidResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

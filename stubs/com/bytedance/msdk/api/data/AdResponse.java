// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): an ad type and
// its value set.
package com.bytedance.msdk.api.data;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class AdResponse {
    private final int adType;
    private final ValueSet valueSet;

    public AdResponse() {
        this(0, null);
    }

    public AdResponse(int adType, ValueSet valueSet) {
        this.adType = adType;
        this.valueSet = valueSet;
    }

    public int getAdType() {
        return adType;
    }

    public ValueSet getValueSet() {
        return valueSet;
    }
}

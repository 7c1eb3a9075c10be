// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): an ad held as a
// value set.
package com.bytedance.msdk.api.common.model;

import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class AdModel {
    private final ValueSet valueSet;

    protected AdModel(ValueSet valueSet) {
        this.valueSet = valueSet;
    }

    public ValueSet getValueSet() {
        return valueSet;
    }
}

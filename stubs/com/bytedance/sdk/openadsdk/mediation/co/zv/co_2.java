// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): a mediated ad
// model; o() gives its values.
package com.bytedance.sdk.openadsdk.mediation.co.zv;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class co_2 {
    private final ValueSet values;

    public co_2(ValueSet values) {
        this.values = values;
    }

    public ValueSet o() {
        return values;
    }
}

// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): one kind of ad
// held as a value set.
package com.bytedance.msdk.api.common.model;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class NativeAdModel extends AdModel {
    public NativeAdModel(ValueSet valueSet) {
        super(valueSet);
    }
}

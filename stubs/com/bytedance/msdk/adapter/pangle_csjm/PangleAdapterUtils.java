// Stand-in for an adapter of the ad mediation SDK (com.bytedance.msdk, not served by any registry): turns a
// mediated request into the ad network's request.
package com.bytedance.msdk.adapter.pangle_csjm;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

final class PangleAdapterUtils {
    private PangleAdapterUtils() {
    }

    static AdSlot.Builder buildPangleAdSlot(MediationAdSlotValueSet slot, String adnId, String adm, boolean isSplash) {
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(slot.getCodeId()).setAdCount(1);
        if (adm != null && !adm.isEmpty()) {
            builder.withBid(adm);
        }
        return builder;
    }
}

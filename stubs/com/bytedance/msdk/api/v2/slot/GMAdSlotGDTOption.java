// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): per-network
// video limits of a request.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {
    private int maxVideoDuration;
    private int minVideoDuration;

    public int getGDTMaxVideoDuration() {
        return maxVideoDuration;
    }

    public int getGDTMinVideoDuration() {
        return minVideoDuration;
    }
}

// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): base of a
// custom network adapter. The stand-in has no mediation behind it: it never asks an adapter to load
// and drops what an adapter reports.
package com.bytedance.msdk.api.v2.ad.custom.base;

import com.bytedance.msdk.api.AdError;

import java.util.Map;

public abstract class GMCustomBaseAdapter {
    /** 0: a plain waterfall slot, not a bidding one. */
    public int getBiddingType() {
        return 0;
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public final void callLoadFail(AdError error) {
    }
}

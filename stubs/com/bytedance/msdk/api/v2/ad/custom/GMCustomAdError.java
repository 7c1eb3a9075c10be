// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): an error a custom
// network adapter reports.
package com.bytedance.msdk.api.v2.ad.custom;

import com.bytedance.msdk.api.AdError;

public class GMCustomAdError extends AdError {
    public GMCustomAdError(int code, String message) {
        super(code, message);
    }
}

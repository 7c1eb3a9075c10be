// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): base of a
// mediated network's loader: keeps what its load reported. The stand-in never starts one by itself.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import java.util.ArrayList;
import java.util.List;

public abstract class MediationAdLoaderImpl {
    private String adnId = "";
    private String adm;
    private boolean clientBidding;
    private int errorCode;
    private String errorMessage;
    private final List<Object> loadedAds = new ArrayList<>();

    public abstract void realLoader(Context context, MediationAdSlotValueSet adSlotValueSet);

    public String getAdnId() {
        return adnId;
    }

    public String getAdm() {
        return adm;
    }

    public boolean isClientBidding() {
        return clientBidding;
    }

    public void notifyAdFailed(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    public void notifyAdSuccess(List<?> ads) {
        loadedAds.clear();
        loadedAds.addAll(ads);
    }
}

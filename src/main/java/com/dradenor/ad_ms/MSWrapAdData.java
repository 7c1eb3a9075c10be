package com.dradenor.ad_ms;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;

/**
 * One Meishu feed ad as handed to the app (ZybAdData payload): the SDK's ad data and the
 * interaction listener bound to it before the app renders it (MSAdController.bindView).
 */
public class MSWrapAdData {
    private final RecyclerAdData adData;
    private ZybRecyclerAdInteractionListener adInteractionListener;

    public MSWrapAdData(RecyclerAdData adData) {
        this.adData = adData;
    }

    public RecyclerAdData getAdData() {
        return adData;
    }

    public ZybRecyclerAdInteractionListener getAdInteractionListener() {
        return adInteractionListener;
    }

    public void setAdInteractionListener(ZybRecyclerAdInteractionListener listener) {
        this.adInteractionListener = listener;
    }
}

/*
 * Relays ad SDK events from one ad request to the drama context through
 * AdPresenter.dispatchAdEvent, tagged with the product type the forwarder was registered for.
 */
package com.baidu.mobads.container.nativecpu.feed.ad;

import android.text.TextUtils;

import com.baidu.mobads.container.nativecpu.feed.DramaContext;
import com.baidu.mobads.sdk.api.IOAdEvent;
import com.baidu.mobads.sdk.api.IOAdEventListener;

public class AdEventForwarder implements IOAdEventListener {

    final AdPresenter presenter;
    final DramaContext listener;
    final String adType;

    AdEventForwarder(AdPresenter presenter, String adType, DramaContext listener) {
        this.presenter = presenter;
        this.adType = adType;
        this.listener = listener;
    }

    @Override
    public void run(IOAdEvent event) {
        String type;
        // Null events and events with an empty type are dropped before any matching.
        if (event == null || TextUtils.isEmpty(event.getType())) {
            return;
        }
        type = event.getType();
        // Click, impression and exposure-failure events pass through under their own type name.
        if ("AdUserClick".equals(type)) {
            this.presenter.dispatchAdEvent(type, this.adType, this.listener);
            return;
        } else if ("AdImpression".equals(type)) {
            this.presenter.dispatchAdEvent(type, this.adType, this.listener);
            return;
        } else if ("AdExposureFailed".equals(type)) {
            this.presenter.dispatchAdEvent(type, this.adType, this.listener);
            return;
        } else if ("AdStarted".equals(type)) {
            // A started event is reported as an impression, so listeners see one type for both.
            this.presenter.dispatchAdEvent("AdImpression", this.adType, this.listener);
            return;
        } else {
            // Any other type is ignored.
            return;
        }
    }
}

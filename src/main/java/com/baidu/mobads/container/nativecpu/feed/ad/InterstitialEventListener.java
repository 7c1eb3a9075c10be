/*
 * Turns interstitial SDK events into InterstitialListener calls, so AdImpression becomes
 * onImpression and AdStopped becomes onStop. Null events, events without a type, other types and a
 * null listener are all ignored.
 */
package com.baidu.mobads.container.nativecpu.feed.ad;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IOAdEvent;
import com.baidu.mobads.sdk.api.IOAdEventListener;

public class InterstitialEventListener implements IOAdEventListener {
    final InterstitialAdPresenter.InterstitialListener listener;
    final InterstitialAdPresenter owner;

    InterstitialEventListener(InterstitialAdPresenter owner,
                              InterstitialAdPresenter.InterstitialListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run(IOAdEvent event) {
        String type;
        if (event == null || TextUtils.isEmpty(event.getType())) {
            return;
        }
        type = event.getType();
        // Types are matched by exact, case-sensitive name.
        if ("AdImpression".equals(type)) {
            if (this.listener != null) {
                this.listener.onImpression();
                return;
            }
            return;
        } else if ("AdStopped".equals(type)) {
            if (this.listener != null) {
                this.listener.onStop();
                return;
            }
            return;
        } else {
            return;
        }
    }
}

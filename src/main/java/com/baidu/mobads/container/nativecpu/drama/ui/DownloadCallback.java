/*
 * Handles the detail load on the download path. On success it shows an interstitial for the
 * returned id and marks the host's ad as finished; on failure the host plays without an ad.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import com.baidu.mobads.container.nativecpu.feed.DramaContext;
import com.baidu.mobads.container.nativecpu.feed.ad.InterstitialAdPresenter;
import com.baidu.mobads.container.nativecpu.playlet.drama.response.DramaDetailResponse;

public class DownloadCallback implements DramaContext.LoadListener {
    final DramaPage host;

    DownloadCallback(DramaPage host) {
        this.host = host;
    }

    @Override
    public void onLoaded(DramaDetailResponse response) {
        String interstitialId = response.getInterstitialId();
        InterstitialAdPresenter presenter = new InterstitialAdPresenter(host.activity);
        presenter.showInterstitial(interstitialId);
        host.adFinished.set(true);
    }

    @Override
    public void onFailed() {
        host.playWithoutAd();
    }
}

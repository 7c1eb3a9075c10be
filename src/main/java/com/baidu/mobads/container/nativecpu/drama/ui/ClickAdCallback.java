/*
 * Receives the detail requested for a clicked locked episode and shows an interstitial for the
 * returned id. Its AdDialogCallback listener reaches back through this object's host, model and
 * text to unlock the episode and reload the page.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import android.widget.Toast;

import com.baidu.mobads.container.nativecpu.feed.DramaContext;
import com.baidu.mobads.container.nativecpu.feed.ad.InterstitialAdPresenter;
import com.baidu.mobads.container.nativecpu.playlet.drama.model.DramaVideo;
import com.baidu.mobads.container.nativecpu.playlet.drama.response.DramaDetailResponse;

public class ClickAdCallback implements DramaContext.LoadListener {
    final DramaVideo model;
    final String text;
    final DramaPage host;

    ClickAdCallback(DramaPage host, DramaVideo model, String text) {
        this.host = host;
        this.model = model;
        this.text = text;
    }

    @Override
    public void onLoaded(DramaDetailResponse response) {
        String interstitialId = response.getInterstitialId();
        InterstitialAdPresenter presenter = new InterstitialAdPresenter(host.activity);
        // The listener is registered before showInterstitial is called, so it is in place for
        // whatever events that call produces.
        presenter.addInterstitialListener(new AdDialogCallback(this));
        presenter.showInterstitial(interstitialId);
    }

    @Override
    public void onFailed() {
        // With no detail there is no interstitial id, so only a short toast is shown; nothing here
        // unlocks the episode.
        Toast.makeText(host.context, "暂时无广告，看看其他剧集", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Answers a pause-insert request from DetailPlayerListener. When an insert is selected, it shows
 * an interstitial ad for the response's slot id. In both the selected and closed cases, it sets
 * the page's pending flag back to true so the next pause can request again.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import com.baidu.mobads.container.nativecpu.feed.DramaContext;
import com.baidu.mobads.container.nativecpu.feed.ad.InterstitialAdPresenter;
import com.baidu.mobads.container.nativecpu.playlet.drama.response.DramaDetailResponse;

/**
 * 详情页暂停插屏的回调
 */
public class PauseInsertListener implements DramaContext.DetailCallback {

    final DetailPlayerListener owner;

    PauseInsertListener(DetailPlayerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPauseInsertSelected(DramaDetailResponse detailResponse) {
        // detailResponse is read without a null check, so the caller must supply one.
        String slot = detailResponse.getSlotId();
        InterstitialAdPresenter presenter = new InterstitialAdPresenter(owner.page.dramaContext);
        presenter.showInterstitial(slot);
        owner.page.pauseInsertPending.set(true);
    }

    @Override
    public void onPauseInsertClosed() {
        owner.page.pauseInsertPending.set(true);
    }

}

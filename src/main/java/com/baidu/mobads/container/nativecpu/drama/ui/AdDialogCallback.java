/*
 * Listens to the interstitial shown for a locked episode. An impression unlocks that episode in
 * the page's item list, and a stop closes any open dialogs and reloads the page for the stored
 * text from index 0.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import com.baidu.mobads.container.nativecpu.feed.ad.InterstitialAdPresenter;

public class AdDialogCallback implements InterstitialAdPresenter.InterstitialListener {
    final ClickAdCallback outer;

    AdDialogCallback(ClickAdCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onImpression() {
        DramaPage.unlockVideo(outer.host,
                outer.host.dataSource.getItems(), outer.model.getEpisodeNumber());
    }

    @Override
    public void onStop() {
        if (outer.host.dialog != null) {
            outer.host.dialog.dismissAllowingStateLoss();
        }
        if (outer.host.popupDialog != null) {
            outer.host.popupDialog.dismissAllowingStateLoss();
        }
        DramaPage.loadPage(outer.host, outer.text, 0, true);
    }
}

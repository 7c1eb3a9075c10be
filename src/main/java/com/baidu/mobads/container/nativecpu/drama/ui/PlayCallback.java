/*
 * Listens to a reward ad shown for a locked episode. Granting the reward unlocks the episode and
 * sets a flag; closing the ad then dismisses any open dialogs and reloads the page for the tag.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import com.baidu.mobads.container.nativecpu.playlet.drama.ad.RewardPresenter;
import com.baidu.mobads.container.nativecpu.playlet.drama.model.DramaVideo;

public class PlayCallback implements RewardPresenter.Listener {
    final DramaPage host;
    final String tag;
    final DramaVideo model;
    private boolean shown;

    PlayCallback(DramaPage host, String tag, DramaVideo model) {
        this.host = host;
        this.tag = tag;
        this.model = model;
        this.shown = false;
    }

    @Override
    public void onRewardGranted() {
        shown = true;
        DramaPage.unlockVideo(host, host.dataSource.getItems(), model.getEpisodeNumber());
    }

    @Override
    public void onAdClosed() {
        // Closing without a granted reward leaves the dialogs open and the episode locked.
        if (shown) {
            if (host.dialog != null) {
                host.dialog.dismissAllowingStateLoss();
            }
            if (host.popupDialog != null) {
                host.popupDialog.dismissAllowingStateLoss();
            }
            DramaPage.loadPage(host, tag, 0, true);
        }
    }

    @Override
    public void onAdShown() {

    }
}

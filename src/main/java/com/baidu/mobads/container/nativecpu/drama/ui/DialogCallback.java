/*
 * Reacts to the episode dialog. Cancel drops the loaded detail, resets the dialog and moves the
 * pager back to a playable episode; confirm clears the dialog and plays the model; dismiss shows
 * the pause insert screen for it.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import com.baidu.mobads.container.nativecpu.playlet.drama.dialog.DramaDialogFragment;
import com.baidu.mobads.container.nativecpu.playlet.drama.model.DramaVideo;

public class DialogCallback implements DramaDialogFragment.Listener {
    final DramaVideo model;
    final DramaPage host;

    DialogCallback(DramaPage host, DramaVideo model) {
        this.model = model;
        this.host = host;
    }

    @Override
    public void onCancel() {
        host.detailResponse = null;
        DramaPage.resetDialog(host, host.dialog);
        // Example: from page 5, with episodes 5 and 4 locked and 3 unlocked in state 0, the pager
        // moves to 3. If no episode qualifies, the current item stays.
        if (host.pager != null && host.pager.isReady() && host.viewPager != null) {
            // Step back to the nearest episode in the default state that is not locked
            for (int index = host.pager.getPageIndex(); index >= 0 && index < host.episodes.size(); index--) {
                PlayletEpisode episode = host.episodes.get(index);
                if (episode.getState() == 0 && !episode.isLocked()) {
                    host.viewPager.setCurrentItem(index);
                    break;
                }
            }
        }
        host.dialog = null;
    }

    @Override
    public void onConfirm() {
        DramaPage.clearDialog(host, host.dialog);
        host.playVideo(model);
    }

    @Override
    public void onDismiss() {
        host.showPauseInsertScreen(model);
    }
}

/*
 * Carries series-dialog actions back to the page held by the owning DetailPlayerListener.
 * Dismissing closes the dialog and clears the page's reference; refresh updates the open dialog in
 * place. Choosing an episode either plays it by sub-video id or shows an unlock prompt, and
 * next-episode requests go to the current episode view.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import com.baidu.mobads.container.nativecpu.playlet.drama.dialog.SeriesDialogCallback;
import com.baidu.mobads.container.nativecpu.playlet.drama.model.DramaItem;
import com.baidu.mobads.container.nativecpu.playlet.drama.model.DramaVideo;

import java.util.List;
import java.util.Locale;

public class SeriesDialogListener implements SeriesDialogCallback {

    final DetailPlayerListener owner;

    SeriesDialogListener(DetailPlayerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSeriesDialogDismiss() {
        owner.page.dismissSeriesDialog(owner.page.seriesDialog);
        // Clearing the field lets showSeriesDialog build a fresh dialog the next time it is
        // called.
        owner.page.seriesDialog = null;
    }

    @Override
    public void refreshSeriesDialog() {
        owner.page.updateSeriesDialog(owner.page.seriesDialog);
    }

    @Override
    public void playEpisode(int index) {
        // The index is applied to page.items, not to episodeResponse, so it must be valid for that
        // list.
        DramaItem item = owner.page.items.get(index);
        if (item != null) {
            DramaVideo video = item.getVideo();
            if (video != null) {
                String id = video.getSubVideoId();
                // Unlike pager-driven plays, which pass a null id with direction 1 or 2, a pick
                // from the dialog passes the id with 0 and true.
                owner.page.playEpisodeById(id, 0, true);
            }
        }
    }

    @Override
    public void unlockEpisode(int index) {
        // The unlock event is reported before any check, so it is counted even when no prompt
        // follows.
        owner.page.reportEvent("unlock");
        if (owner.page.episodeResponse == null) {
            return;
        }
        List<DramaItem> items = owner.page.episodeResponse.getItems();
        if (items != null && index >= 0 && index < items.size()) {
            // The prompt uses the requested episode, shown one-based.
            DramaVideo video = items.get(index).getVideo();
            if (video != null) {
                String msg1 = String.format(Locale.getDefault(), "看广告免费解锁%d集剧情", owner.page.dramaContext.getUnlockCount());
                String msg2 = String.format(Locale.getDefault(), "当前解锁剧集为第%d集", video.getIndex() + 1);
                owner.page.showUnlockPrompt(owner.page.unlockTitle, msg1, msg2, video);
            }
        }
    }

    @Override
    public void playNextEpisode(int currentIndex) {
        // Advancing is left to the current episode view's playNext, so currentPage must already be
        // set.
        owner.page.currentPage.playNext();
    }

}

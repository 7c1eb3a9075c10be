/*
 * Player callbacks for the detail page that turn player actions into changes on the shared
 * DramaPage. They open the series dialog, move the pager for previous and next, show unlock
 * prompts and request pause-insert ads. They also send play and collect events through the drama
 * context and report named events. Fields such as currentPage, episodeResponse, contentId and
 * represent are read from the page, so the page must fill them before the matching callbacks fire.
 * The dialog and pause-insert flows are handed to SeriesDialogListener and PauseInsertListener,
 * which keep a reference back to this object.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import android.view.View;

import com.baidu.mobads.container.XAdInstanceInfoExt;
import com.baidu.mobads.container.nativecpu.playlet.drama.dialog.SeriesDialog;
import com.baidu.mobads.container.nativecpu.playlet.drama.model.DramaItem;
import com.baidu.mobads.container.nativecpu.playlet.drama.model.DramaVideo;
import com.baidu.mobads.container.util.ContainerEvent;

import java.util.HashMap;
import java.util.Locale;

/**
 * 专用于详情页的播放监听
 */
public class DetailPlayerListener implements PlayletEpisode.PlayerListener {

    final DramaPage page;

    DetailPlayerListener(DramaPage page) {
        this.page = page;
    }

    @Override
    public void showSeriesDialog() {
        // Without a current episode or a loaded list the dialog would have no duration or
        // episodes, so the call is ignored.
        if (page.currentPage == null || page.episodeResponse == null) {
            return;
        }
        // Only one dialog exists at a time. SeriesDialogListener clears this reference on dismiss,
        // so a second call while the dialog is open does nothing and reports no event.
        if (page.seriesDialog == null) {
            page.seriesDialog = new SeriesDialog();
            page.seriesDialog.setContext(page.dramaContext);
            page.seriesDialog.setInfo(page.info);
            page.seriesDialog.setEpisodeResponse(page.episodeResponse);
            page.seriesDialog.setRepresent(page.represent);
            // The current episode's duration is truncated to int for the dialog.
            page.seriesDialog.setDuration((int) page.currentPage.getDuration());
            page.seriesDialog.setListener(new SeriesDialogListener(this));
            page.seriesDialog.show(page.activity.getFragmentManager(), "mobad_cpu_detail");
            page.reportEvent("showSeriesDialog");
        }
    }

    @Override
    public void playCompletion() {
        page.reportEvent("playCompletion");
    }

    @Override
    public void playFailure() {
        page.reportEvent("playFailure");
    }

    @Override
    public void playPause() {
    }

    @Override
    public void playResume() {
    }

    @Override
    public void previousEpisode() {
        if (page.viewPager != null) {
            int pos = page.viewPager.getCurrentItem();
            // Clamped, so position 0 stays at 0.
            page.viewPager.setCurrentItem(Math.max(0, pos - 1));
        }
    }

    @Override
    public void nextEpisode() {
        if (page.viewPager != null) {
            int pos = page.viewPager.getCurrentItem();
            // The target is always one past the current item, with no upper clamp applied here.
            page.viewPager.setCurrentItem(pos + 1);
        }
    }

    @Override
    public View getEpisodeView(XAdInstanceInfoExt instance) {
        // Episode views come from the context's ad view factory rather than being built here.
        return page.dramaContext.adViewFactory.createView(instance);
    }

    @Override
    public void collectEpisode(DramaVideo video, boolean doCollect) {
        if (page.dramaContext == null) {
            return;
        }
        // Payload keys match the play event sent from renderingStart. Any exception while building
        // or dispatching is printed and swallowed, so this player callback does not throw.
        try {
            HashMap<String, Object> extraData = new HashMap<String, Object>();
            extraData.put("contentId", page.contentId);
            extraData.put("subVideoId", video.getSubVideoId());
            extraData.put("title", video.getTitle());
            extraData.put("represent", page.represent);
            extraData.put("coverImageUrl", video.getCoverUrl());
            ContainerEvent dramaEvent = new ContainerEvent("cpuDramaVideoCollect", extraData);
            page.dramaContext.dispatchEvent(dramaEvent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void renderingStart() {
        try {
            // The play event is sent only when the context, current page, item and video all
            // exist. playStart is reported in every case that does not throw.
            if (page.dramaContext != null && page.currentPage != null) {
                DramaItem item = page.currentPage.getItem();
                if (item != null) {
                    DramaVideo video = item.getVideo();
                    if (video != null) {
                        HashMap<String, Object> extraData = new HashMap<String, Object>();
                        extraData.put("contentId", page.contentId);
                        extraData.put("subVideoId", video.getSubVideoId());
                        extraData.put("title", video.getTitle());
                        extraData.put("represent", page.represent);
                        extraData.put("coverImageUrl", video.getCoverUrl());
                        ContainerEvent dramaEvent = new ContainerEvent("cpuDramaVideoPlay", extraData);
                        page.dramaContext.dispatchEvent(dramaEvent);
                    }
                }
            }
            page.reportEvent("playStart");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void showUnlockDialog(DramaVideo video) {
        // Assumes episodeResponse is loaded and the page's playing index falls within its items.
        // The second message shows that episode one-based, so list index 4 appears as episode 5.
        int playingIndex = page.getEpisodeIndex(page.context);
        DramaVideo target = page.episodeResponse.getItems().get(playingIndex)
                .getVideo();
        if (target != null) {
            String msg1 = String.format(Locale.getDefault(), "看广告免费解锁%d集剧情", page.dramaContext.getUnlockCount());
            String msg2 = String.format(Locale.getDefault(), "当前解锁剧集为第%d集", target.getIndex() + 1);
            page.showUnlockPrompt(page.unlockTitle, msg1, msg2, target);
        }
    }

    @Override
    public void showPauseInsertScreen(DramaVideo video) {
        if (page.dramaContext == null || video == null) {
            return;
        }
        // This flag gates requests. It is cleared before a request and set back to true only by
        // PauseInsertListener when an insert is selected or closed, so at most one pause-insert
        // request is outstanding.
        if (page.pauseInsertPending.get()) {
            page.pauseInsertPending.set(false);
            final String scene = "DETAIL_PLAYLET_PAUSE_INSERT_SCREEN";
            page.dramaContext.requestPauseInsert(scene, video, new PauseInsertListener(this));
        }
    }

}

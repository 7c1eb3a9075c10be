/*
 * Applies the result of a play request to the shared page. The returned video becomes the selected
 * one, is recorded by its video id, and replaces the episode list with a one-item list keyed by
 * its sub-video id. Info and the hasMore flag are copied to the page even when no video came back,
 * and the info is pushed to every existing episode view. An empty result changes nothing.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import android.text.TextUtils;

import com.baidu.mobads.container.nativecpu.feed.DramaContext;
import com.baidu.mobads.container.nativecpu.playlet.drama.model.DramaItem;
import com.baidu.mobads.container.nativecpu.playlet.drama.model.DramaVideo;
import com.baidu.mobads.container.nativecpu.playlet.drama.response.DramaPlayResponse;
import com.baidu.mobads.container.nativecpu.record.DramaRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于监听短剧加载的回调
 */
public class PlayletLoadListener implements DramaContext.PlayCallback {

    final DramaPage page;

    PlayletLoadListener(DramaPage page) {
        this.page = page;
    }

    @Override
    public void onEpisodesLoaded(DramaPlayResponse playResponse) {
        DramaVideo video = playResponse.getVideo();
        if (video != null) {
            page.selectVideo(video);
            // Only the video id is recorded; the other arguments are empty strings and zero.
            DramaRecorder.getInstance().record(video.getVideoId(),
                    "", "", 0);
            // An empty unlock title keeps the page's previous title instead of clearing it.
            if (!TextUtils.isEmpty(video.getUnlockTitle())) {
                page.unlockTitle = video.getUnlockTitle();
            }
            // The list holds only the played video, and its sub-video id goes along with it to
            // setEpisodes.
            List<DramaItem> epList = new ArrayList<DramaItem>();
            epList.add(new DramaItem(video));
            page.setEpisodes(epList, video.getSubVideoId(), null);
        }
        page.info = playResponse.getInfo();
        // Runs after setEpisodes, so it covers whatever pages exist once the list is set.
        for (PlayletEpisode episode : page.pages) {
            episode.setInfo(page.info);
        }
        page.hasMore = playResponse.getHasMore();
    }

    @Override
    public void onEpisodesLoadEmpty() {
    }

}

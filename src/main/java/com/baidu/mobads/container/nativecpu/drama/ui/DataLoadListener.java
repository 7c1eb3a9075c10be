/*
 * Handles the result of an episode-list request made for a given index and writes it into the
 * shared page state. A result is accepted only while the page holds no list or an empty one. An
 * empty or failed result at an index above zero makes the page request again one index lower, so
 * requests walk down toward index zero. Once a list is accepted, it is applied to the page and its
 * count is pushed to every episode view.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import com.baidu.mobads.container.nativecpu.feed.DramaContext;
import com.baidu.mobads.container.nativecpu.playlet.drama.response.DramaResponse;

/**
 * 数据加载监听器
 */
public class DataLoadListener implements DramaContext.EpisodeListCallback {

    /**
     * Index the request was made for; zero ends the fall-back chain.
     */
    final int index;
    final DramaPage page;

    DataLoadListener(DramaPage page, int index) {
        this.page = page;
        this.index = index;
    }

    @Override
    public void onEpisodeListLoaded(DramaResponse episodeResponse) {
        if (page.episodeResponse == null || page.episodeResponse.getCount() == 0) {
            page.episodeResponse = episodeResponse;
            // Example: index 2 returns zero items, so loadEpisodes(1) runs; at index 0 an empty
            // list is applied as is. The empty response is stored first, and the guard above still
            // lets the next answer replace it.
            if (index > 0 && page.episodeResponse.getCount() == 0) {
                page.loadEpisodes(index - 1);
                return;
            }
            page.applyEpisodeList(page.episodeResponse.getItems(), -1);
            for (PlayletEpisode episode : page.pages) {
                episode.setTotalCount(page.episodeResponse.getCount());
            }
        }
    }

    @Override
    public void onEpisodeListFailed() {
        // A failure at index 0 ends the chain, with nothing applied.
        if (index > 0) {
            if (page.episodeResponse == null || page.episodeResponse.getCount() == 0) {
                page.loadEpisodes(index - 1);
            }
        }
    }
}

/*
 * Stores the loaded episode detail on the page, or clears it when loading fails, so later steps
 * read the latest result or null.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import com.baidu.mobads.container.nativecpu.feed.DramaContext;
import com.baidu.mobads.container.nativecpu.playlet.drama.response.DramaDetailResponse;

public class DramaSelectionCallback implements DramaContext.LoadListener {
    final DramaPage host;

    DramaSelectionCallback(DramaPage host) {
        this.host = host;
    }

    @Override
    public void onLoaded(DramaDetailResponse response) {
        host.detailResponse = response;
    }

    @Override
    public void onFailed() {
        host.detailResponse = null;
    }
}

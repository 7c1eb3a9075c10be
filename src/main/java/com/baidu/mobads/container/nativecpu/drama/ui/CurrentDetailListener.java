/*
 * Stores the detail response chosen for a pause insert on the page this listener was built for, so
 * later reads of the page's detailResponse see the latest one; the close callback changes nothing.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import com.baidu.mobads.container.nativecpu.feed.DramaContext;
import com.baidu.mobads.container.nativecpu.playlet.drama.response.DramaDetailResponse;

/**
 * 当前分页的详情回调
 */
public class CurrentDetailListener implements DramaContext.DetailCallback {

    final DramaPage page;

    CurrentDetailListener(DramaPage page) {
        this.page = page;
    }

    @Override
    public void onPauseInsertSelected(DramaDetailResponse detailResponse) {
        page.detailResponse = detailResponse;
    }

    @Override
    public void onPauseInsertClosed() {
    }

}

/*
 * Keeps page state in step with the pager. On each selection it updates currentPage and firstPage,
 * posts a title refresh to the UI thread, and gives every episode view the new selected position.
 * It then plays the neighbouring episode in the direction of travel, found by comparing the new
 * position with the page index of the previously current episode.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import com.baidu.mobads.container.util.ThreadUtils;
import com.fenlatra.widget.viewpager2.ViewPager2;

public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    final DramaPage page;

    PageChangeListener(DramaPage page) {
        this.page = page;
    }

    @Override
    public void onPageSelected(int position) {
        int offset = 0;
        if (page.currentPage != null) {
            // Example: the previous page index is 3 and position is 4, so offset is 1 and
            // playEpisodeById gets 2; moving to 2 instead gives -1 and direction 1. With no
            // current page, offset stays 0 and nothing is played.
            offset = position - page.currentPage.getPageIndex();
        }
        // An out-of-range position leaves currentPage unchanged but still updates every episode's
        // selected index below.
        if (position >= 0 && position < page.pages.size()) {
            page.currentPage = page.pages.get(position);
            PlayletEpisode notify = page.pages.get(position);
            // The episode with index 0 is remembered as firstPage, whose id OverScrollListener
            // passes when switching.
            if (notify.getIndex() == 0) {
                page.firstPage = notify;
            }
            ThreadUtils.runOnUiThread(new TitleUpdateTask(this, notify));
        }
        for (PlayletEpisode episode : page.pages) {
            episode.setSelectedIndex(position);
        }
        page.isEpisodeReady();
        if (offset < 0) {
            page.playEpisodeById(null, 1, false);
        } else if (offset > 0) {
            page.playEpisodeById(null, 2, false);
        }
    }

}

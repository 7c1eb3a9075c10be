/*
 * Reacts to the pager being dragged past its first or last page by asking the page to switch
 * episodes, passing 1 at the start edge and 2 at the end edge. When the page reports episodes
 * ready and a first page is known, that page's id is passed; otherwise the id is null. A toast
 * saying there is no earlier or later episode appears only when there is neither ready data nor a
 * successful switch.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import android.widget.Toast;

import com.fenlatra.widget.viewpager2.ViewPager2;

public class OverScrollListener implements ViewPager2.OnOverScrollListener {

    final DramaPage page;

    OverScrollListener(DramaPage page) {
        this.page = page;
    }

    @Override
    public void onOverScrollStart() {
        boolean hasCache = page.isEpisodeReady();
        String id = null;
        if (hasCache && page.firstPage != null) {
            id = page.firstPage.getId();
        }
        // The return value tells whether a switch found data; when episodes are ready, the toast
        // is skipped whatever it returns.
        boolean hasData = page.switchEpisode(id, 1, false, 0, true);
        if (!hasCache && !hasData) {
            Toast.makeText(page.context, "已经是第一集了哦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onOverScrollEnd() {
        boolean hasCache = page.isEpisodeReady();
        String id = null;
        if (hasCache && page.firstPage != null) {
            id = page.firstPage.getId();
        }
        boolean hasData = page.switchEpisode(id, 2, false, 0, true);
        if (!hasCache && !hasData) {
            Toast.makeText(page.context, "已经是最后一集了哦", Toast.LENGTH_SHORT).show();
        }
    }

}

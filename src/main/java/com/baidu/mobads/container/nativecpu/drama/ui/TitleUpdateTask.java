/*
 * Runnable posted by PageChangeListener to the UI thread. It shows the selected episode's title in
 * the page's title view and hides the view when the title is empty.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import android.text.TextUtils;
import android.view.View;

public class TitleUpdateTask implements Runnable {

    final PlayletEpisode episode;
    final PageChangeListener pageListener;

    TitleUpdateTask(PageChangeListener pageListener, PlayletEpisode episode) {
        this.pageListener = pageListener;
        this.episode = episode;
    }

    @Override
    public void run() {
        // The title is read when the task runs, not when it was posted; without a title view the
        // task does nothing.
        if (pageListener.page.titleView != null) {
            String title = episode.getTitle();
            if (TextUtils.isEmpty(title)) {
                // INVISIBLE rather than GONE keeps the view's space in the layout, so nearby views
                // do not shift between episodes.
                pageListener.page.titleView.setVisibility(View.INVISIBLE);
            } else {
                pageListener.page.titleView.setText(title);
                pageListener.page.titleView.setVisibility(View.VISIBLE);
            }
        }
    }

}

/*
 * Drives the drama feed's recycler. Loader page callbacks are posted to the UI thread, where they
 * stop the refresh indicator and hand items to the adapter. Every scroll rechecks which item views
 * are on screen. Views shown beyond their own visibility ratio are reported to the adapter, which
 * setAdapter also installs as the visibility listener.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.baidu.mobads.container.adrequest.AdRequestInfo;
import com.baidu.mobads.container.nativecpu.feed.FeedListLoader;
import com.baidu.mobads.container.nativecpu.playlet.drama.model.DramaItem;
import com.baidu.mobads.container.util.ThreadUtils;
import com.fenlatra.widget.recycler.RecyclerDelegate;

import java.util.List;

public class DramaLoader extends RecyclerDelegate implements FeedListLoader.PageListener, RecyclerDelegate.OnScrollListener {
    private final Rect visibleRect = new Rect();
    DramaAdapter adapter2;
    private ItemVisibleListener listener;

    public DramaLoader(AdRequestInfo requestInfo, Context context) {
        super(requestInfo, context, 2, 2, 1);
    }

    /**
     * Keeps the adapter for the runnables, passes it to the base class, and registers it as both
     * scroll target and visibility listener. Until this runs, checkVisibility reports nothing.
     */
    public void setAdapter(DramaAdapter adapter2) {
        this.adapter2 = adapter2;
        super.setAdapter(adapter2);
        this.addScrollListener(this);
        listener = this.adapter2;
    }

    /**
     * An append notifies only the inserted range, whereas onLoaded refreshes the whole list; a
     * failure only stops the refresh indicator.
     */
    @Override
    public void onAppended(List<DramaItem> items, int startPosition, int count) {
        ThreadUtils.runOnUiThread(new InsertItemsRunnable(this, items, startPosition, count));
    }

    @Override
    public void onLoaded(List<DramaItem> items) {
        ThreadUtils.runOnUiThread(new RefreshItemsRunnable(this, items));
    }

    @Override
    public void onFailed(String message) {
        ThreadUtils.runOnUiThread(new StopLoadingRunnable(this));
    }

    @Override
    public void onScrollStateChanged(int newState) {
    }

    @Override
    public void onScrolled(int dx, int dy) {
        this.checkVisibility();
    }

    private void checkVisibility() {
        int childCount = this.getRvChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.getRvChildAt(i);
            if (child instanceof DramaItemView) {
                DramaItemView itemView = (DramaItemView) child;
                int position = this.getChildAdapterPosition(itemView);

                boolean visible = itemView.getGlobalVisibleRect(visibleRect);
                // Areas are computed as long to avoid int overflow. For example, a 1080 by 1920
                // view with ratio 0.5 needs more than 1,036,800 visible pixels.
                long visibleSize = visibleRect.height() * (long) visibleRect.width();
                long size = itemView.getHeight() * (long) itemView.getWidth();

                // Only report items whose shown area exceeds their visibility ratio
                if (visible && visibleSize > size * itemView.getVisibleRatio()) {
                    if (listener != null) {
                        listener.onItemVisible(itemView, position, true);
                    }
                }
            }
        }
    }

    public interface ItemVisibleListener {
        void onItemVisible(DramaItemView itemView, int position, boolean visible);
    }
}

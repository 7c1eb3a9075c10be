package com.zhihu.matisse.community.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls the list of picks to a position once it has laid out.
 */
public final class AdapterScrollTask implements Runnable {
    private final CommunitySelectViewAdapter adapter;
    private final int position;

    public AdapterScrollTask(CommunitySelectViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        RecyclerView recyclerView = adapter.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }
}

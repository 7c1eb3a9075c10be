/*
 * Runs on the UI thread after an append. It stops the refresh indicator, then gives the adapter
 * the list and notifies only the count rows inserted from startPosition; with no adapter, only the
 * indicator changes.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import java.util.List;

public class InsertItemsRunnable implements Runnable {
    final DramaLoader outer;
    final List list;
    final int startPosition;
    final int count;

    InsertItemsRunnable(DramaLoader outer, List list, int startPosition, int count) {
        this.outer = outer;
        this.list = list;
        this.startPosition = startPosition;
        this.count = count;
    }

    @Override
    public void run() {
        this.outer.setRefreshing(false);
        if (null != this.outer.adapter2) {
            this.outer.adapter2.setItems(this.list);
            this.outer.adapter2.notifyItemRangeInserted(this.startPosition, this.count);
        }
    }
}

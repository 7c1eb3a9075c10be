/*
 * Runs on the UI thread after a full load. It stops the refresh indicator, then, if an adapter is
 * set, replaces its items and redraws all rows.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import java.util.List;

public class RefreshItemsRunnable implements Runnable {
    final DramaLoader outer;
    final List list;

    RefreshItemsRunnable(DramaLoader outer, List items) {
        this.outer = outer;
        this.list = items;
    }

    @Override
    public void run() {
        this.outer.setRefreshing(false);
        if (null != this.outer.adapter2) {
            this.outer.adapter2.setItems(this.list);
            this.outer.adapter2.notifyDataSetChanged();
        }
    }
}

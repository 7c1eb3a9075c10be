/*
 * Runs on the UI thread after a failed load to stop the refresh indicator.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

public class StopLoadingRunnable implements Runnable {
    final DramaLoader outer;

    StopLoadingRunnable(DramaLoader outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.setRefreshing(false);
    }
}

/*
 * Runnable that passes one loaded detail to a FeedDataLoader's handleDetail on whichever thread
 * runs it; the stored task is cast to FeedItemDetail, so it must be one.
 */
package com.baidu.mobads.container.nativecpu.feed;

import com.baidu.mobads.container.nativecpu.drama.NativeCpuTask;
import com.baidu.mobads.container.nativecpu.drama.feed.data.FeedItemDetail;

public class DetailLoadTask implements Runnable {
    final NativeCpuTask detail;
    final FeedDataLoader target;

    DetailLoadTask(FeedDataLoader feedDataLoader, NativeCpuTask detail) {
        this.target = feedDataLoader;
        this.detail = detail;
    }

    @Override
    public void run() {
        target.handleDetail((FeedItemDetail) this.detail);

    }
}

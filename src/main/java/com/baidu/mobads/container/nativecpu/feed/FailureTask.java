/*
 * Runnable that passes a load failure, with its message and code, to a FeedDataLoader's
 * handleFailure on whichever thread runs it.
 */
package com.baidu.mobads.container.nativecpu.feed;

public class FailureTask implements Runnable {
    final int code;
    final FeedDataLoader target;
    final String text;

    FailureTask(FeedDataLoader dramaDataLoader, String str, int i) {
        this.target = dramaDataLoader;
        this.text = str;
        this.code = i;
    }

    @Override
    public void run() {
        this.target.handleFailure(this.text, this.code);
    }
}

/*
 * Main-thread task that makes the close view visible once the video countdown has run out. The
 * close view must not be null.
 */
package com.baidu.mobads.container.interstitial;

import android.view.View;

public class ShowViewTask implements Runnable {

    final CountdownTask owner;

    ShowViewTask(CountdownTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.closeView.setVisibility(View.VISIBLE);
    }
}

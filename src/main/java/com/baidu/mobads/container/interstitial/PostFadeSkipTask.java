/*
 * Runnable that calls the controller's fadeView on the skip view with argument 4.
 */
package com.baidu.mobads.container.interstitial;

public class PostFadeSkipTask implements Runnable {

    final AdContainerController owner;

    PostFadeSkipTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fadeView(owner.skipView, 4);
    }
}

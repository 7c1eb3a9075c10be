/*
 * Runnable that calls the controller's fadeView on the close view with argument 9.
 */
package com.baidu.mobads.container.interstitial;

public class PostFadeBannerTask implements Runnable {

    final AdContainerController owner;

    PostFadeBannerTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fadeView(owner.closeView, 9);
    }
}

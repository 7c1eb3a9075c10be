/*
 * Runnable that calls the controller's fadeView on the close countdown text with argument 9.
 */
package com.baidu.mobads.container.interstitial;

public class PostFadeAdTask implements Runnable {

    final AdContainerController owner;

    PostFadeAdTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fadeView(owner.closeCountdownText, 9);
    }
}

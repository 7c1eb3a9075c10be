/*
 * Runnable that calls the controller's fadeView on the close icon view with argument 9.
 */
package com.baidu.mobads.container.interstitial;

public class PostFadeCloseTask implements Runnable {

    final AdContainerController owner;

    PostFadeCloseTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fadeView(owner.closeIconView, 9);
    }
}

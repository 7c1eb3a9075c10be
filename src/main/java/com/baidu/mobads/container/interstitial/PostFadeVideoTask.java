/*
 * Runnable that calls the controller's fadeView on the skip countdown layout with argument 9.
 */
package com.baidu.mobads.container.interstitial;

public class PostFadeVideoTask implements Runnable {

    final AdContainerController owner;

    PostFadeVideoTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fadeView(owner.skipCountdownLayout, 9);
    }
}

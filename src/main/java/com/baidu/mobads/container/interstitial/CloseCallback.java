/*
 * Bridges the reward activity's close event back to the controller's onRewardActivityClosed.
 */
package com.baidu.mobads.container.interstitial;

import com.baidu.mobads.container.activity.RewardVideoActivityImpl;

public class CloseCallback implements RewardVideoActivityImpl.OnCloseListener {

    final AdContainerController owner;

    CloseCallback(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void onClose() {
        owner.onRewardActivityClosed();
    }
}

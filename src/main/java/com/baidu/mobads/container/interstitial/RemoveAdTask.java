/*
 * Tears down a displayed ad. It logs, then removes the ad's event tracking by unique id. In reward
 * activity mode it releases the activity implementation; in dialog mode it dismisses the dialog.
 * Failures are logged.
 */
package com.baidu.mobads.container.interstitial;

import com.baidu.mobads.container.components.event.manager.AdEventManager;

public class RemoveAdTask implements Runnable {

    final AdContainerController owner;

    RemoveAdTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.mAdLogger.debug("remote Interstitial.removeAd");
            AdEventManager.getInstance(owner.mAppContext).remove(owner.mAdInstanceInfo.getUniqueId());
            // Outside dialog mode the ad runs in the reward activity, which is released here.
            if (!owner.dialogMode) {
                if (owner.rewardActivityImpl != null) {
                    owner.rewardActivityImpl.release();
                    // Clearing the implementation and its data makes a second run skip release.
                    owner.rewardActivityImpl = null;
                    owner.rewardActivityData = null;
                }
            } else if (owner.adDialog != null) {
                owner.adDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

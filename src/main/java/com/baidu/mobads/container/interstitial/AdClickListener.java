/*
 * Forwards every tap on the view it is attached to to the shared controller. It first reports the
 * controller's click view, then starts ad click handling with empty extra arguments.
 */
package com.baidu.mobads.container.interstitial;

import android.view.View;

public class AdClickListener implements View.OnClickListener {

    final AdContainerController owner;

    AdClickListener(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onViewClicked(owner.clickView);
        owner.handleAdClick(owner.mAdInstanceInfo, "", "");
    }
}

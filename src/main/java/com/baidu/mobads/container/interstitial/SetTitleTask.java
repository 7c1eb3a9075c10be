/*
 * Main-thread task that fills the controller's title text from AdTextHelper. It passes the same
 * arguments as SetDescriptionTask.
 */
package com.baidu.mobads.container.interstitial;

import com.component.template.view.widget.AdTextHelper;

public class SetTitleTask implements Runnable {

    final AdContainerController owner;

    SetTitleTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.titleText.setText(AdTextHelper.getText(owner.mAppContext, owner.mAdInstanceInfo, true));
    }
}

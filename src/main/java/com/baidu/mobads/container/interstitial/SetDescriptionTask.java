/*
 * Main-thread task that fills the controller's description text from AdTextHelper for the current
 * ad. The text view must not be null.
 */
package com.baidu.mobads.container.interstitial;

import com.component.template.view.widget.AdTextHelper;

public class SetDescriptionTask implements Runnable {

    final AdContainerController owner;

    SetDescriptionTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.descriptionText.setText(AdTextHelper.getText(owner.mAppContext, owner.mAdInstanceInfo, true));
    }
}

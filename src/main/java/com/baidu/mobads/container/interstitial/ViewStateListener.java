/*
 * Follows the progress bar's visibility. Showing it sets progressShown and starts the progress
 * timer; hiding it only clears the flag, which pauses progress advancing in ProgressTickTask.
 */
package com.baidu.mobads.container.interstitial;

import com.component.template.view.widget.ProgressBarView;

public class ViewStateListener implements ProgressBarView.OnShowListener {

    final AdContainerController owner;

    ViewStateListener(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void onShowChanged(boolean shown) {

        if (shown) {
            owner.progressShown = true;

            owner.startProgressTimer();
        } else {
            owner.progressShown = false;
        }
    }
}

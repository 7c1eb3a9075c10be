/*
 * Main-thread reset of the controller's progress bar: it hides the bar, resets it and detaches its
 * show listener.
 */
package com.baidu.mobads.container.interstitial;

import android.view.View;

import com.component.template.view.widget.ProgressBarView;

public class ResetProgressTask implements Runnable {

    final AdContainerController owner;

    ResetProgressTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.progressBarView != null) {
            owner.progressBarView.setVisibility(View.GONE);
            owner.progressBarView.reset();
            // With the listener removed, later visibility changes no longer start the progress
            // timer through ViewStateListener.
            owner.progressBarView.setOnShowListener((ProgressBarView.OnShowListener) null);
        }
    }
}

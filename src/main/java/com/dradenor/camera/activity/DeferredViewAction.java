/*
 * Captures an activity and three views so that running it later calls the static
 * CameraSDKBaseActivity.updateViews with exactly those values, in that order; all four references
 * are final and fixed at construction.
 */
package com.dradenor.camera.activity;

import android.view.View;

public final class DeferredViewAction implements Runnable {
    public final CameraSDKBaseActivity activity;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    public DeferredViewAction(CameraSDKBaseActivity activity, View firstView, View secondView, View thirdView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public final void run() {
        CameraSDKBaseActivity.updateViews(this.activity, this.firstView, this.secondView, this.thirdView);
    }
}

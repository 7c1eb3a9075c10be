/*
 * Runs a posted action on a FrameLayout: type 0 throws UnsupportedOperationException, and any
 * other type casts the view to CameraAnimationGuideView and passes it to onPostedRun.
 */
package com.homework.translate;

import android.widget.FrameLayout;

import com.dradenor.camera.view.CameraAnimationGuideView;

public final class ViewActionRunnable implements Runnable {
    public final int type;
    public final FrameLayout v;

    /**
     * Takes type first and the view second, the reverse of the other callback classes'
     * constructors.
     */
    public ViewActionRunnable(int type, FrameLayout view) {
        this.type = type;
        this.v = view;
    }

    @Override
    public final void run() {
        // the type selects which view the posted action targets
        switch (this.type) {
            case 0:
                throw new UnsupportedOperationException("kind 0 is kept inline in TranslateAiBottomView (sendEditMsg)");
            default:
                CameraAnimationGuideView.onPostedRun((CameraAnimationGuideView) this.v);
                break;
        }

    }
}

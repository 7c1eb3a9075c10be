/*
 * Delegates each touch event to PhotoCropSDKActivity.handleTouch and returns its result as the
 * consumed flag.
 */
package com.dradenor.camera.activity;

import android.view.MotionEvent;
import android.view.View;

public final class PhotoCropTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return PhotoCropSDKActivity.handleTouch(motionEvent, view);
    }
}

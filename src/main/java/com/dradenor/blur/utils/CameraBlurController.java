package com.dradenor.blur.utils;

import android.graphics.Canvas;
import android.view.View;

import com.dradenor.blur.widget.BlurView;

/**
 * Blur over the camera screen: refreshed like DefaultBlurController, and at once on forceInvalid
 * (for one draw).
 */
public class CameraBlurController extends DefaultBlurController {

    public CameraBlurController(BlurView blurView, View rootView) {
        super(blurView, rootView);
    }

    public void forceInvalid() {
        isMeDrawingNow = true;
        blurView.mForceBlur = true;
        blurView.invalidate();
    }

    @Override
    public void onDrawEnd(Canvas canvas) {
        super.onDrawEnd(canvas);
        blurView.mForceBlur = false;
    }
}

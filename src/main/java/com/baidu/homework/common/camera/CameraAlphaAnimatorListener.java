package com.baidu.homework.common.camera;

import android.animation.ValueAnimator;
import android.view.KeyEvent;

import com.homework.fastad.common.view.SlideGestureAnimationView;
import com.meituan.robust.PatchProxy;

/**
 * Shared update listener; {@code kind} selects which target it drives.
 */
public final class CameraAlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;

    public final KeyEvent.Callback target;

    /**
     * Any kind but 0 requires a SlideGestureAnimationView, or the cast fails.
     */
    public CameraAlphaAnimatorListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        target = callback;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
                // Kind 0 was the blur fade of another version of CameraManyQuestionsActivity (two
                // views faded together); this one fades its blur container with its own listener,
                // so nothing builds kind 0.
                throw new UnsupportedOperationException("kind 0 belongs to another camera page version");
            default:
                SlideGestureAnimationView.onSlideAnimationUpdate((SlideGestureAnimationView) this.target, animation);
        }
    }
}

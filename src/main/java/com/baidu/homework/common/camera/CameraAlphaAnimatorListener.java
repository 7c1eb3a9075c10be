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
     * kind 0 requires a CameraManyQuestionsActivity target. Any other kind requires a
     * SlideGestureAnimationView, or the cast fails.
     */
    public CameraAlphaAnimatorListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        target = callback;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: {
                CameraManyQuestionsActivity activity = (CameraManyQuestionsActivity) this.target;
                if (!PatchProxy.proxy(new Object[]{animation}, activity, CameraManyQuestionsActivity.changeQuickRedirect, false, 16207, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    // animated value runs on a 0..1000 scale
                    float alpha = (Float) animation.getAnimatedValue() / 1000.0F;
                    // Both views always share one alpha, e.g. an animated value of 250 gives 0.25.
                    activity.alphaView.setAlpha(alpha);
                    activity.secondAlphaView.setAlpha(alpha);
                }
                return;
            }
            default:
                SlideGestureAnimationView.onSlideAnimationUpdate((SlideGestureAnimationView) this.target, animation);
        }
    }
}

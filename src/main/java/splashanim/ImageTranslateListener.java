/*
 * Drives a splash image through a Rect-valued animation: each frame stores the Rect in the shared
 * SplashImageState and moves the state's view to its edges. It then shifts the splash view's image
 * matrix horizontally by the same left edge, so the picture follows the moving frame.
 */
package splashanim;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.AdxSplashView;
import com.syronix.imp.splash.SplashViewHolder;

public final class ImageTranslateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SplashImageState holder;

    public ImageTranslateListener(SplashImageState splashImageState) {
        this.holder = splashImageState;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SplashImageState splashImageState = holder;
        View view = splashImageState.view;
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 39339, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // The animator must produce Rect values or this cast throws; keeping the Rect in bounds
        // lets other holders of the state see the latest frame.
        splashImageState.bounds = (Rect) valueAnimator.getAnimatedValue();
        view.setLeft(splashImageState.bounds.left);
        view.setTop(splashImageState.bounds.top);
        view.setRight(splashImageState.bounds.right);
        view.setBottom(splashImageState.bounds.bottom);
        SplashViewHolder splashViewHolder = splashImageState.controller;
        AdxSplashView adxSplashView = splashViewHolder.splashView;
        // A supported redirect here returns after the view edges are set but before the matrix
        // step.
        if (PatchProxy.proxy(new Object[]{valueAnimator}, splashViewHolder, SplashViewHolder.changeQuickRedirect, false, 38947, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        int i = ((Rect) valueAnimator.getAnimatedValue()).left;
        // A fresh Matrix each frame means only the translation by left applies, with no earlier
        // transform kept.
        adxSplashView.matrix = new Matrix();
        adxSplashView.matrix.postTranslate((float) i, 0.0f);
        adxSplashView.imageView.setImageMatrix(adxSplashView.matrix);
    }
}

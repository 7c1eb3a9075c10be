/*
 * Applies a float ValueAnimator's current value as an ImageView's rotation on each frame;
 * ExpandStateManager.animateRotation registers it on the animator it passes in.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IconRotateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ImageView view;
    public final ValueAnimator animator;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2090,
                new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            // Reads the stored animator, not the argument; the cast needs Float values such as
            // ValueAnimator.ofFloat gives.
            float rotation = (float) this.animator.getAnimatedValue();
            view.setRotation(rotation);
        }
    }

    public IconRotateListener(ImageView view, ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}

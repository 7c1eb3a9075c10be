/*
 * Reads an integer from each animation frame and applies it as the corner radius of the view held
 * in a shared SplashImageState, so a radius animation runs alongside the other splash listeners.
 */
package splashanim;

import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.widget.RoundRecyclingImageView;

public final class CornerRadiusListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared state; its view is read on every frame, so replacing it redirects later updates.
     */
    public final SplashImageState holder;

    public CornerRadiusListener(SplashImageState splashImageState) {
        this.holder = splashImageState;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 39340, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // The animator must yield Integer values; the radius applies only when the view is an
        // RoundRecyclingImageView, and other views ignore it.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        View view = this.holder.view;
        if (view instanceof RoundRecyclingImageView) {
            ((RoundRecyclingImageView) view).setCornerRadius(intValue);
        }
    }
}

/*
 * Animates a view's height by writing each integer value of a ValueAnimator into the view's layout
 * params.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HeightAnimUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final ViewGroup.LayoutParams layoutParams;
        public final View view;
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onAnimationUpdate(ValueAnimator animator) {
            if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 2097, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                // The params are captured once in the constructor, so the view must already have
                // them; values must be Integers, e.g. from ValueAnimator.ofInt(0, 240), and
                // setLayoutParams each frame requests a new layout at that height.
                int viewHeight = ((Integer) animator.getAnimatedValue()).intValue();
                this.layoutParams.height = viewHeight;
                this.view.setLayoutParams(this.layoutParams);
            }
        }

        public HeightUpdateListener(View view) {
            this.view = view;
            this.layoutParams = view.getLayoutParams();
        }
    }

}

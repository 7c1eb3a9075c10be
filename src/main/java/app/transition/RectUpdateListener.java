/*
 * Per-frame update listener that copies the animated Rect onto the view's frame layout params,
 * turning the rectangle into a size plus left and top margins.
 */
package app.transition;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RectUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View view;

    public RectUpdateListener(View view) {
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 16138, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        Rect rect = (Rect) valueAnimator.getAnimatedValue();
        // The view must carry FrameLayout.LayoutParams or a subclass; any other params type throws
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = rect.width();
        layoutParams.height = rect.height();
        layoutParams.leftMargin = rect.left;
        layoutParams.topMargin = rect.top;
        // Rect(10, 20, 110, 220) gives width 100, height 200, leftMargin 10 and topMargin 20.
        // setLayoutParams then requests a new layout so the change is drawn.
        view.setLayoutParams(layoutParams);
    }
}

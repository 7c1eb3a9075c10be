/*
 * Holds four optional views and builds alpha animators for them. A fade-out runs 320 ms, starts at
 * once and carries a listener bound to the view. A fade-in runs 320 ms after a 200 ms delay, and
 * it first makes the view visible and fully transparent. The constructor also captures the content
 * view's layout params, sets the animating flag to true and computes a pixel offset from 80 dp.
 */
package home.header;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.display2.DisplayUtils;

public final class ViewFadeAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public ObjectAnimator fadeInAnimator;
    @Nullable
    public ObjectAnimator fadeOutAnimator;
    @Nullable
    public ObjectAnimator slideInAnimator;
    @Nullable
    public ObjectAnimator slideOutAnimator;
    @Nullable
    public ValueAnimator collapseAnimator;
    @Nullable
    public ValueAnimator expandAnimator;
    public int phase;
    @Nullable
    public final View titleView;
    @Nullable
    public final View contentView;
    @Nullable
    public final View footerView;
    @Nullable
    public final View actionView;
    public boolean animating;
    @Nullable
    public final RelativeLayout.LayoutParams contentParams;
    /**
     * The pixel value DisplayUtils.dpToPx returns for 80 dp, computed once at construction.
     */
    public final int offsetPx;

    public ViewFadeAnimator(@NotNull FragmentActivity fragmentActivity, @Nullable View view, @Nullable View view2, @Nullable View view3, @Nullable View view4) {
        this.titleView = view;
        this.contentView = view2;
        this.footerView = view3;
        this.actionView = view4;
        this.animating = true;
        // The cast means a content view with layout params that are not
        // RelativeLayout.LayoutParams makes construction throw ClassCastException. A null content
        // view just gives null.
        this.contentParams = (RelativeLayout.LayoutParams) (view2 != null ? view2.getLayoutParams() : null);
        this.offsetPx = DisplayUtils.dpToPx(fragmentActivity, 80.0f);
    }

    public final ObjectAnimator createFadeOut(View view) {
        // The fixed duration 320 and delay 0 go to the proxy along with the view, and a patch's
        // result is returned in place of the built animator.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(320), new Integer(0)}, this, changeQuickRedirect, false, 23145, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, ObjectAnimator.class);
        if (proxy.isSupported) {
            return (ObjectAnimator) proxy.result;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        animator.setDuration(320);
        animator.setStartDelay(0L);
        // VisibilityAnimatorListener is the only listener, and it is bound to the view being
        // faded.
        animator.addListener(new VisibilityAnimatorListener(view));
        return animator;
    }

    public final ObjectAnimator createFadeIn(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(320), new Integer(200)}, this, changeQuickRedirect, false, 23146, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, ObjectAnimator.class);
        if (proxy.isSupported) {
            return (ObjectAnimator) proxy.result;
        }
        // The view is made visible at alpha 0 before animating, so during the 200 ms delay it
        // stays transparent instead of showing at its old alpha. A null view skips both steps and
        // the animator gets a null target.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        if (view != null) {
            view.setAlpha(0.0f);
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        animator.setDuration(320);
        animator.setStartDelay(200L);
        return animator;
    }
}

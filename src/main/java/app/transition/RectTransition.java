/*
 * Builds animators that move and resize a view between two rectangles. The enter and exit
 * factories both pass straight to createRectAnimator, which interpolates the rectangles with
 * RectEvaluator and applies each frame through RectUpdateListener. The returned animator is not
 * started and gets no duration here. AnimatingFlagListener and FinishAnimatorListener read this
 * object's listener field.
 */
package app.transition;

import android.animation.Animator;
import android.animation.RectEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RectTransition {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Rect rect;
    /**
     * The host is told about animation state. The listeners cast it to
     * VideoLandingAnimatorActivity, so it must be of that type or null.
     */
    public TransitionHost listener;

    public interface TransitionHost {
    }

    public final Animator createEnterAnimator(View view, Rect startRect, Rect endRect) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, startRect, endRect}, this, changeQuickRedirect, false, 16132, new Class[]{View.class, Rect.class, Rect.class}, Animator.class);
        if (result.isSupported) {
            return (Animator) result.result;
        }
        return createRectAnimator(view, startRect, endRect);
    }

    public final Animator createExitAnimator(View view, Rect startRect, Rect endRect) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, startRect, endRect}, this, changeQuickRedirect, false, 16131, new Class[]{View.class, Rect.class, Rect.class}, Animator.class);
        if (result.isSupported) {
            return (Animator) result.result;
        }
        return createRectAnimator(view, startRect, endRect);
    }

    public final Animator createRectAnimator(View view, Rect startRect, Rect endRect) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, startRect, endRect}, this, changeQuickRedirect, false, 16133, new Class[]{View.class, Rect.class, Rect.class}, Animator.class);
        if (result.isSupported) {
            return (Animator) result.result;
        }
        // RectEvaluator interpolates each edge separately. Halfway from (0, 0, 100, 100) to (100,
        // 100, 300, 300), it yields (50, 50, 200, 200).
        ValueAnimator ofObject = ValueAnimator.ofObject(new RectEvaluator(), startRect, endRect);
        ofObject.addUpdateListener(new RectUpdateListener(view));
        return ofObject;
    }
}

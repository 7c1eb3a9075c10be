/*
 * Plays paired zoom animations: an ImageView scales and fades while two other views have their
 * FrameLayout size and margins animated between the stored origin rect and per-call small or big
 * rects. playZoomIn grows both views out of the origin rect and then fades the source view out;
 * playZoomOut fades the source view in before moving both views back into the origin rect, while
 * the image shrinks and fades out. Both build AnimatorSets whose rect steps go through
 * createRectAnimator and report progress to an optional TransitionListener set via setListener.
 */
package com.baidu.homework.common.ad.zoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.RectEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZoomTransition {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; every callback checks it for null, so a transition without a listener still plays,
     * and it is read when the callback fires rather than when the animation is built.
     */
    private TransitionListener listener;
    /**
     * Full-size rect shared by both directions: zoom in starts the two views here and zoom out
     * ends them here.
     */
    private Rect originRect;

    public interface TransitionListener {
        void onZoomInEnd(Animator animator);

        void onZoomInStart(Animator animator);

        void onZoomOutEnd(Animator animator);

        void onZoomOutStart(Animator animator);
    }

    public ZoomTransition(Rect originRect) {
        this.originRect = originRect;
    }

    public void setListener(TransitionListener listener) {
        this.listener = listener;
    }

    public void playZoomOut(ImageView imageView, View sourceView, View targetView, Rect rect, Rect smallSourceRect, Rect bigtargetRect) {
        // A supported PatchProxy result replaces the whole method, so no animation is built or
        // started.
        if (PatchProxy.proxy(new Object[]{imageView, sourceView, targetView, rect, smallSourceRect, bigtargetRect}, this, changeQuickRedirect, false, 13620, new Class[]{ImageView.class, View.class, View.class, Rect.class, Rect.class, Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.0f);
        animator1.setDuration(400L);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.0f);
        animator2.setDuration(400L);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f);
        animator3.setDuration(400L);
        // Moves the source view from smallSourceRect back to originRect, the reverse of the source
        // step in playZoomIn.
        Animator animator4 = createTargetAnimator(sourceView, smallSourceRect, this.originRect);
        animator4.setDuration(400L);
        // Short 100 ms fade-in that makes the source view visible before its rect step begins.
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(sourceView, "alpha", 0.0f, 1.0f);
        animator5.setDuration(100L);
        // The listener sits on this fade only, so onZoomOutStart fires as the fade begins and
        // onZoomOutEnd fires once its 100 ms are over, while the 400 ms rect steps still lie
        // ahead.
        animator5.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13625, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationStart(animation);
                if (ZoomTransition.this.listener != null) {
                    ZoomTransition.this.listener.onZoomOutStart(animation);
                }
            }

            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13626, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                if (ZoomTransition.this.listener != null) {
                    ZoomTransition.this.listener.onZoomOutEnd(animation);
                }
            }
        });
        Animator animator6 = createTargetAnimator(targetView, bigtargetRect, this.originRect);
        animator6.setDuration(400L);
        AnimatorSet set = new AnimatorSet();
        // The source rect step is grouped with the scale and alpha steps, placed after the fade,
        // and the target rect step is started with it, so both views begin moving together once
        // the fade ends.
        set.play(animator1).with(animator2).with(animator3).with(animator4);
        set.play(animator4).after(animator5);
        set.play(animator4).with(animator6);
        set.start();
    }

    public void playZoomIn(ImageView imageView, View sourceView, View targetView, Rect rect, Rect smallSourceRect, Rect bigtargetRect) {
        if (PatchProxy.proxy(new Object[]{imageView, sourceView, targetView, rect, smallSourceRect, bigtargetRect}, this, changeQuickRedirect, false, 13621, new Class[]{ImageView.class, View.class, View.class, Rect.class, Rect.class, Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "scaleX", 0.0f, 1.0f);
        animator1.setDuration(400L);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "scaleY", 0.0f, 1.0f);
        animator2.setDuration(400L);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(imageView, "alpha", 0.0f, 1.0f);
        animator3.setDuration(400L);
        // Both views start at originRect and move out to their own rects, the small one for the
        // source and the big one for the target.
        Animator animator4 = createSourceAnimator(sourceView, this.originRect, smallSourceRect);
        animator4.setDuration(400L);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(sourceView, "alpha", 1.0f, 0.0f);
        animator5.setDuration(100L);
        Animator animator6 = createSourceAnimator(targetView, this.originRect, bigtargetRect);
        animator6.setDuration(400L);
        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2).with(animator3).with(animator4);
        // The 100 ms fade-out of the source view begins only once the 400 ms source step ends, so
        // the set runs 500 ms.
        set.play(animator4).before(animator5);
        set.play(animator4).with(animator6);
        // Here the listener is on the whole set, so onZoomInEnd fires only after the final fade,
        // unlike zoom out.
        set.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13627, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationStart(animation);
                if (ZoomTransition.this.listener != null) {
                    ZoomTransition.this.listener.onZoomInStart(animation);
                }
            }

            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13628, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                if (ZoomTransition.this.listener != null) {
                    ZoomTransition.this.listener.onZoomInEnd(animation);
                }
            }
        });
        set.start();
    }

    /**
     * Used by playZoomOut; its body matches createSourceAnimator apart from the PatchProxy call,
     * and both forward to createRectAnimator.
     */
    private Animator createTargetAnimator(View target, Rect startRect, Rect endRect) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{target, startRect, endRect}, this, changeQuickRedirect, false, 13622, new Class[]{View.class, Rect.class, Rect.class}, Animator.class);
        return proxyResult.isSupported ? (Animator) proxyResult.result : createRectAnimator(target, startRect, endRect);
    }

    /**
     * Used by playZoomIn to move a view from originRect out to its own rect.
     */
    private Animator createSourceAnimator(View target, Rect startRect, Rect endRect) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, startRect, endRect}, this, changeQuickRedirect, false, 13623, new Class[]{View.class, Rect.class, Rect.class}, Animator.class);
        return proxy.isSupported ? (Animator) proxy.result : createRectAnimator(target, startRect, endRect);
    }

    /**
     * Builds an unstarted ValueAnimator over Rect values whose frames are written into the view's
     * layout; callers set the duration and start it through their AnimatorSet.
     */
    private Animator createRectAnimator(final View target, Rect start, Rect end) {
        ValueAnimator ofRectValue;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, start, end}, this, changeQuickRedirect, false, 13624, new Class[]{View.class, Rect.class, Rect.class}, Animator.class);
        if (proxy.isSupported) {
            return (Animator) proxy.result;
        }
        // RectEvaluator is only available from API 18 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ofRectValue = ValueAnimator.ofObject(new RectEvaluator(), start, end);
        } else {
            // Fallback with the same edge-by-edge interpolation, truncating each edge to int.
            ofRectValue = ValueAnimator.ofObject(new RectEvaluatorCompat(), start, end);
        }
        ofRectValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13629, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                Rect rect = (Rect) animation.getAnimatedValue();
                // The target's layout params must be FrameLayout.LayoutParams or this cast throws
                // on the first frame.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) target.getLayoutParams();
                // The rect becomes size plus margins: halfway from (0,0,100,100) to
                // (50,50,250,250) is (25,25,175,175), giving 150 by 150 at margins 25 and 25;
                // right and bottom margins are left alone.
                lp.width = rect.width();
                lp.height = rect.height();
                lp.leftMargin = rect.left;
                lp.topMargin = rect.top;
                // Setting the params again requests a new layout, so the changed fields take
                // effect on this frame.
                target.setLayoutParams(lp);
            }
        });
        return ofRectValue;
    }
}

/*
 * Animates a RelativeLayout child so that it slides in from the right, by driving its rightMargin
 * to 20dp while it fades in. It can then fly the child onto a target view, shrinking and fading it
 * on the way, and finish with a bounce on the target. flyTo measures both views' screen centers
 * through getScreenCenter, runs translation, scale and fade in one AnimatorSet, and reports both
 * start and end to an optional StartEndCallback. placeAtEnd and resetTransform set the resting
 * margin, scale and alpha at once. Each method first offers the call to PatchProxy and returns
 * early when the proxy handles it.
 */
package com.baidu.homework.activity.videos.video.widget.ad.animation;

import app.display2.DisplayUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.newhomepage.utils.CubicBezierInterpolator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 从右侧滑入动画器
 */

public class SlideRightAnimator {
    /**
     * Class-level redirect read by the PatchProxy checks in this class's own methods; each
     * anonymous listener has a separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 滑入动画：从屏幕右侧滑入到 20dp margin 位置
     *
     * @param view 要动画的 View
     */
    public void slideIn(final View view) {
        // An isSupported result means the redirect ran in place of this body, so nothing below
        // executes.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11130, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The right margin runs from minus the view's width to 20dp. When the view is anchored to
        // its parent's right edge, it starts just outside that edge: a 240px view at density 2
        // goes from -240 to 40. With width 0, before layout, it only moves from 0 to 40.
        ValueAnimator marginRight = ValueAnimator.ofInt(-view.getWidth(), DisplayUtils.dpToPx(20f));
        marginRight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11137, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                int marginRightValue = (Integer) animation.getAnimatedValue();
                // A cast to RelativeLayout.LayoutParams fails for any other parent; each frame
                // writes the margin back so that layout runs again.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                lp.rightMargin = marginRightValue;
                view.setLayoutParams(lp);
            }
        });
        ValueAnimator alpha = ValueAnimator.ofFloat(0f, 1f);
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11138, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float value = (Float) animation.getAnimatedValue();
                view.setAlpha(value);
            }
        });
        AnimatorSet set = new AnimatorSet();
        // Shared curve and 280 ms apply to margin and alpha alike, so position and opacity arrive
        // together.
        set.setInterpolator(new CubicBezierInterpolator(0.26f, 1.00f, 0.48f, 1.00f));
        set.setDuration(280);
        set.playTogether(marginRight, alpha);
        set.start();

    }

    /**
     * 飞向目标动画：位移 + 缩放 + 透明度
     *
     * @param origin 原始图标
     * @param target 目标
     * @param callback 动画开始/结束回调（可选）
     */
    public void flyTo(final View origin, final View target, StartEndCallback callback) {
        if (PatchProxy.proxy(new Object[]{origin, target, callback}, this, changeQuickRedirect, false, 11131, new Class[]{View.class, View.class, StartEndCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        final int[] start = getScreenCenter(origin);
        // When target is null its center is {0, 0}, so origin heads for the screen's top-left
        // corner and the end listener skips the bounce.
        final int[] end = getScreenCenter(target);

        // Moves from zero translation by the center-to-center gap: origin at (900, 300) and target
        // at (500, 700) give -400 in X and +400 in Y, replacing any translation already set.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(origin, "translationX", 0f, end[0] - start[0]);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(origin, "translationY", 0f, end[1] - start[1]);

        // Shrinks origin to nothing while fade takes it to alpha 0; only resetTransform undoes
        // both, and the translation stays.
        ValueAnimator scale = ValueAnimator.ofFloat(1f, 0f);
        scale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11139, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float value = (Float) animation.getAnimatedValue();
                origin.setScaleX(value);
                origin.setScaleY(value);
            }
        });

        ValueAnimator fade = ValueAnimator.ofFloat(1f, 0f);
        fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11140, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float value = (Float) animation.getAnimatedValue();
                origin.setAlpha(value);
            }
        });

        AnimatorSet set = new AnimatorSet();
        // One curve and 240 ms apply to all four children, which start slowly and speed up toward
        // the target.
        set.setInterpolator(new CubicBezierInterpolator(0.42f, 0f, 1f, 1f));
        set.setDuration(240);
        set.playTogether(translationX, translationY, scale, fade);
        // Start and end are both forwarded; end also fires on cancel, which starts the bounce as
        // well.
        set.addListener(new AnimatorListenerAdapter() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11141, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationStart(animation);
                // onStart is called once the set begins running, before the first frame moves
                // origin.
                if (callback != null) {
                    callback.onStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11142, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                // The callback sees the target before bounce sets its scale to 0, since bounce
                // starts after it.
                if (callback != null) {
                    callback.onEnd(animation);
                }
                // 播放"弹回"动画（0 -> 1.06 -> 1）
                if (target != null) {
                    bounce(target);
                }
            }
        });
        set.start();

    }

    /**
     * 将节点置于右侧位置
     *
     * @param view 目标节点
     */
    public void placeAtEnd(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11132, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the left-side placeAtStart, visibility is not changed here; the margin matches
        // slideIn's 20dp end value.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.rightMargin = DisplayUtils.dpToPx(20f);
        view.setLayoutParams(lp);
    }

    /**
     * 重置视图变换（缩放/透明度）
     *
     * @param view 目标
     */
    public void resetTransform(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11133, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Sets full size and opacity at once, undoing flyTo's shrink and fade; translationX and
        // translationY are left as they are.
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
    }

    /**
     * Center is the screen top-left corner plus half the width and height, rounded down by the
     * shift: a view at (40, 200) sized 101x60 gives (90, 230). Null gives {0, 0}.
     */
    private int[] getScreenCenter(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11134, new Class[]{View.class}, int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        if (view == null) {
            return new int[]{0, 0};
        }
        int[] out = new int[2];
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int x = loc[0];
        int y = loc[1];
        int w = view.getWidth();
        int h = view.getHeight();
        out[0] = x + (w >> 1);
        out[1] = y + (h >> 1);
        return out;
    }

    /**
     * Scales the target in from 0 through a 1.06 overshoot to 1 while fading it in from
     * transparent.
     */
    private void bounce(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11135, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ObjectAnimator scaleBounceX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.06f, 1f);
        ObjectAnimator scaleBounceY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.06f, 1f);
        ValueAnimator fadeBounce = ValueAnimator.ofFloat(0f, 1f);
        fadeBounce.setDuration(280);
        fadeBounce.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11143, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float value = (Float) animation.getAnimatedValue();
                view.setAlpha(value);
            }
        });
        AnimatorSet bounce = new AnimatorSet();
        // The set's 320 ms and its ease-out curve govern all three children, so the keyframed
        // scale and the fade end together.
        bounce.setInterpolator(new CubicBezierInterpolator(0.0f, 0.0f, 0.58f, 1.0f));
        bounce.setDuration(320);
        bounce.playTogether(scaleBounceX, scaleBounceY, fadeBounce);
        bounce.start();

    }

    /**
     * Optional hooks for the start and the end of flyTo; each gets the running AnimatorSet, and
     * the end hook runs before the target bounce.
     */
    public interface StartEndCallback {
        void onStart(Animator animator);

        void onEnd(Animator animator);
    }


}

/*
 * Animates a RelativeLayout child so that it slides in from the left, by driving its leftMargin
 * and its alpha together. It can later fly the child toward a target view while shrinking and
 * fading it, and then the target pops in with a scale-and-fade bounce. slideIn and flyTo each
 * build an AnimatorSet whose children run in parallel. flyTo measures both views' on-screen
 * centers through getScreenCenter and reports the end to an optional EndCallback before it starts
 * bounce. placeAtStart and resetTransform set the resting margin, visibility, scale and alpha at
 * once, with no animation.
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
 * 向左滑入动画器
 */

public class SlideLeftAnimator {
    /**
     * Redirect checked by each PatchProxy.proxy call in this class; every anonymous listener
     * declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 滑入动画：从屏幕左侧滑入到 16dp margin 位置
     *
     * @param view 要动画的 View
     */
    public void slideIn(final View view) {
        // When the proxy reports isSupported, the redirect has already handled the call, so the
        // method returns without running its own body.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11117, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The margin runs from minus the view's current width to 16dp, so the view starts fully
        // past its left edge; a 300px view at density 3 goes from -300 to 48. A view not yet laid
        // out has width 0 and only moves from 0 to 48.
        ValueAnimator offsetX = ValueAnimator.ofInt(-view.getWidth(), DisplayUtils.dpToPx(16f));
        offsetX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11124, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                int marginLeft = (Integer) animation.getAnimatedValue();
                // The parent must be a RelativeLayout or this cast throws; setLayoutParams on each
                // frame requests a new layout so the new margin is drawn.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                lp.leftMargin = marginLeft;
                view.setLayoutParams(lp);
            }
        });

        ValueAnimator alpha = ValueAnimator.ofFloat(0f, 1f);
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11125, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float value = (Float) animation.getAnimatedValue();
                view.setAlpha(value);
            }
        });
        AnimatorSet set = new AnimatorSet();
        // Interpolator and duration set on the set apply to both children, keeping margin and
        // alpha in step for 280 ms.
        set.setInterpolator(new CubicBezierInterpolator(0.26f, 1.00f, 0.48f, 1.00f));
        set.setDuration(280);
        set.playTogether(offsetX, alpha);
        set.start();

    }

    /**
     * 飞向目标动画：位移 + 缩放 + 透明度
     *
     * @param origin 原始图标
     * @param target 目标
     * @param callback 动画结束回调（可选）
     */
    public void flyTo(final View origin, final View target, EndCallback callback) {
        if (PatchProxy.proxy(new Object[]{origin, target, callback}, this, changeQuickRedirect, false, 11118, new Class[]{View.class, View.class, EndCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null target gives {0, 0}, so origin then flies toward the screen's top-left corner and
        // no bounce follows.
        final int[] start = getScreenCenter(origin);
        final int[] end = getScreenCenter(target);

        // Translation is animated from 0 to the gap between centers: centers (140, 520) and (340,
        // 120) give +200 in X and -400 in Y. Any translation the view already had is overwritten
        // when the animation starts.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(origin, "translationX", 0f, end[0] - start[0]);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(origin, "translationY", 0f, end[1] - start[1]);

        // Scale and alpha both end at 0, so origin is invisible on arrival; resetTransform brings
        // back scale and alpha but leaves the translation.
        ValueAnimator scale = ValueAnimator.ofFloat(1f, 0f);
        scale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11126, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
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
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11127, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float value = (Float) animation.getAnimatedValue();
                origin.setAlpha(value);
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new CubicBezierInterpolator(0.42f, 0f, 1f, 1f));
        set.setDuration(240);
        set.playTogether(translationX, translationY, scale, fade);
        // The end listener fires when the set finishes and also when it is cancelled, so the
        // callback and the bounce run in both cases.
        set.addListener(new AnimatorListenerAdapter() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11128, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                // The callback runs before bounce is started, so it sees the target before any
                // bounce scale is applied.
                if (callback != null) {
                    callback.onEnd(animation);
                }
                // 播放“弹回”动画（0 -> 1.06 -> 1）
                if (target != null) {
                    bounce(target);
                }
            }
        });
        set.start();

    }

    /**
     * 将节点置于左侧起始位置
     *
     * @param view 目标节点
     */
    public void placeAtStart(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11119, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only visibility is restored here; alpha and scale left at 0 by flyTo stay at 0 until
        // resetTransform runs.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Same 16dp margin that slideIn ends on, so an instant placement and a slide reach the
        // same spot.
        lp.leftMargin = DisplayUtils.dpToPx(16f);
        view.setLayoutParams(lp);

    }

    /**
     * 重置视图变换（缩放/透明度）
     *
     * @param view 目标
     */
    public void resetTransform(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11120, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);

    }

    /**
     * Gives the view's screen center as {x, y}: its top-left screen position plus half its size.
     * The shift halves and rounds down, so a view at (100, 500) sized 81x40 gives (140, 520).
     */
    private int[] getScreenCenter(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11121, new Class[]{View.class}, int[].class);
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
     * Pops the view in from nothing: scale goes 0, then 1.06, then 1, overshooting slightly before
     * it settles, while alpha rises from 0 to 1.
     */
    private void bounce(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11122, new Class[]{View.class}, Void.TYPE).isSupported) {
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
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11129, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float value = (Float) animation.getAnimatedValue();
                view.setAlpha(value);
            }
        });
        AnimatorSet bounce = new AnimatorSet();
        // The set's 320 ms duration and its curve apply to all three children, so the scale
        // keyframes and the fade finish together.
        bounce.setInterpolator(new CubicBezierInterpolator(0.0f, 0.0f, 0.58f, 1.0f));
        bounce.setDuration(320);
        bounce.playTogether(scaleBounceX, scaleBounceY, fadeBounce);
        bounce.start();

    }

    /**
     * Called when the fly set ends, before the target bounce starts; the Animator passed in is the
     * whole set.
     */
    public interface EndCallback {
        void onEnd(Animator animator);
    }


}

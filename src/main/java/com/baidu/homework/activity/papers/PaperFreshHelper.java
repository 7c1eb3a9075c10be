/*
 * Static helpers for a paper refresh notice. They look up colors by index, tint a background
 * drawable, map a subject code to a background and a label, and run one 3480 ms entrance-and-fade
 * animation on a view. animateView keeps its ValueAnimator in a static field. cancelAnimation
 * cancels it and resetView clears it, so only the most recently started animation can be reached.
 * When the animation ends or is cancelled, resetView hides the view and moves it back to its -40
 * dp starting bottom margin. Most methods first offer the call to PatchProxy and return the
 * patched result instead when it is supported.
 */
package com.baidu.homework.activity.papers;

import app.display2.DisplayUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

/**
 * 试卷刷新提示的颜色、动画与科目资源帮助类
 */
public class PaperFreshHelper {
    /**
     * Holds the animator last started by animateView, so cancelAnimation can stop it; resetView
     * sets it to null. Starting a new animation overwrites it, and the earlier animator can no
     * longer be cancelled through this field.
     */
    private static ValueAnimator animator;
    /**
     * Redirect hook passed to the PatchProxy.proxy calls in the static methods here; when a call
     * is supported, the method returns early with the patch's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tint colors indexed by the value passed to setBackgroundTint; index 0 is never applied.
     */
    private static final String[] tintColors = new String[]{"", "", "", "", "", "", "", "", "", ""};
    /**
     * Color strings read by getColor through Color.parseColor, looked up by position.
     */
    private static final String[] colors = new String[]{"", "", "", "", "", "", "", "", "", ""};

    /**
     * Parses and returns the color at index i when i is below the array length of 10, otherwise 0,
     * so an index of 10 or more gives 0 instead of reading past the array.
     */
    public static int getColor(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 5576, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (colors.length > i) {
            return Color.parseColor(colors[i]);
        }
        return 0;
    }

    public static void setBackgroundTint(View view, int i) {
        // A null view is skipped after the patch check, leaving nothing to tint.
        if (PatchProxy.proxy(new Object[]{view, new Integer(i)}, null, changeQuickRedirect, true, 5577, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported || view == null) {
            return;
        }
        String[] colorArray = tintColors;
        // Index 0 and indices past the array keep the view's current background.
        if (colorArray.length > i && i != 0) {
            int parseColor = Color.parseColor(colorArray[i]);
            // mutate() gives this view its own drawable state, so the color filter does not tint
            // other users of the same resource drawable.
            Drawable mutate = ContextCompat.getDrawable(view.getContext(), R.drawable.paper_fresh_text_bg).mutate();
            // SRC_IN keeps the drawable's shape and alpha and replaces its color with the tint.
            mutate.setColorFilter(new PorterDuffColorFilter(parseColor, PorterDuff.Mode.SRC_IN));
            view.setBackgroundDrawable(mutate);
        }
    }

    public static void playAnimation(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 5578, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same animation as animateView, with no extra margin offset.
        animateView(view, 0);
    }

    public static void animateView(final View view, final int i) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(i)}, null, changeQuickRedirect, true, 5579, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The value runs from 0 to 3.48 over 3480 ms, and the update listener keys every phase on
        // it. Under DecelerateInterpolator the early phases pass faster in real time than their
        // values suggest.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 3.48f);
        animator = ofFloat;
        ofFloat.setDuration((long) 3480);
        animator.setInterpolator(new DecelerateInterpolator());
        // Shown before start so the first frames are visible; resetView sets it INVISIBLE at the
        // end.
        view.setVisibility(View.VISIBLE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 5583, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Shows the view again if something hid it while the animation was running.
                if (view.getVisibility() == View.INVISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View target = view;
                if (target == null) {
                    return;
                }
                // Fade-in: alpha rises linearly from 0 to 1 as the value goes from 0 to 0.76, e.g.
                // 0.38 gives alpha 0.5.
                if (floatValue <= 0.76f) {
                    target.setAlpha(floatValue / 0.76f);
                }
                // Scale grows from 0.9 to 1.0 as the value goes from 0.2 to 0.6; at 0.4 it is (0.2
                // / 0.4) * 0.1 + 0.9 = 0.95.
                if (floatValue >= 0.2f && floatValue <= 0.6f) {
                    float scale = (((floatValue - 0.2f) / 0.4f) * 0.1f) + 0.9f;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                // Slide up: progress runs from 0 to 1 as the value goes from 0.26 to 0.6, and the
                // bottom margin moves from -40 dp to (i + 112 - 40) dp. With i = 0 and progress
                // 0.5, the margin is half of 112 dp minus 40 dp, about 16 dp in pixels.
                if (floatValue >= 0.26f && floatValue <= 0.6f) {
                    float progress = (floatValue - 0.26f) / 0.34f;
                    int maxMargin = DisplayUtils.dpToPx(i + 112);
                    // Only views whose layout params carry margins are moved; other views just
                    // fade and scale.
                    if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        marginLayoutParams.bottomMargin = ((int) (progress * maxMargin)) - DisplayUtils.dpToPx(40.0f);
                        view.setLayoutParams(marginLayoutParams);
                    }
                }
                // Fade-out: alpha falls from 1 to 0 as the value goes from 2.76 to 3.48. Between
                // 0.76 and 2.76 no property changes, so the view holds its shown state.
                if (floatValue >= 2.76f && floatValue <= 3.48f) {
                    view.setAlpha(1.0f - ((floatValue - 2.76f) / 0.72f));
                }
            }
        });
        // End and cancel both call resetView, so a cancelled run also returns the view to its
        // start. Android calls onAnimationEnd after onAnimationCancel, so on cancel the reset runs
        // twice, with the same result.
        animator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator anim) {
                if (PatchProxy.proxy(new Object[]{anim}, this, changeQuickRedirect, false, 5585, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                PaperFreshHelper.resetView(view);
            }

            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator anim) {
                if (PatchProxy.proxy(new Object[]{anim}, this, changeQuickRedirect, false, 5584, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                PaperFreshHelper.resetView(view);
            }
        });
        animator.start();
    }

    public static void cancelAnimation() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5580, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling fires the listener added in animateView, which resets the view and clears
        // this field.
        ValueAnimator valueAnimator = animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    private static void resetView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 5581, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared before the null check, so the static reference is dropped even when the view is
        // null.
        animator = null;
        if (view == null) {
            return;
        }
        // Visibility changes only inside this branch, so a view without margin params stays
        // VISIBLE after the run.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.bottomMargin = DisplayUtils.dpToPx(-40.0f);
            view.setLayoutParams(marginLayoutParams);
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps a subject code to its background drawable. Code 2 and any unlisted code fall through to
     * the math background. Code 1 reads from a different R class than the others.
     */
    public static int getSubjectBackground(int i) {
        if (i == 1) {
            return com.dradenor.practice.R.drawable.paper_fresh_chinese_bg;
        }
        if (i == 3) {
            return R.drawable.paper_fresh_english_bg;
        }
        if (i == 4) {
            return R.drawable.paper_fresh_physics_bg;
        }
        if (i == 5) {
            return R.drawable.paper_fresh_chemistry_bg;
        }
        if (i == 6) {
            return R.drawable.paper_fresh_biology_bg;
        }
        if (i == 7) {
            return R.drawable.paper_fresh_politics_bg;
        }
        if (i == 8) {
            return R.drawable.paper_fresh_history_bg;
        }
        if (i == 9) {
            return R.drawable.paper_fresh_geography_bg;
        }
        return R.drawable.paper_fresh_math_bg;
    }

    /**
     * Checks the same codes as getSubjectBackground, 1 and 3 to 9, with a fallback for every other
     * code.
     */
    public static String getSubjectLabel(int i) {
        if (i == 1) {
            return "";
        }
        if (i == 3) {
            return "";
        }
        if (i == 4) {
            return "";
        }
        if (i == 5) {
            return "";
        }
        if (i == 6) {
            return "";
        }
        if (i == 7) {
            return "";
        }
        if (i == 8) {
            return "";
        }
        if (i == 9) {
            return "";
        }
        return "";
    }
}

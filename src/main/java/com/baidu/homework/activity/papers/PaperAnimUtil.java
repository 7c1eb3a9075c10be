/*
 * Shows a tag view by sliding it up and fading it in, holds it, then fades it out and parks it
 * below its start spot. It also maps subject ids to subject names. showAnimated plays two
 * animators together in one shared static AnimatorSet: a 300 ms one moves the view's bottom
 * margin, and a 3480 ms one drives alpha and scale. When the long animator ends or is cancelled,
 * it calls hideAnimated. That method clears the shared set and puts the view back at minus
 * secondNum dp, invisible. Each new showAnimated cancels any set still running first.
 */
package com.baidu.homework.activity.papers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import app.display2.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaperAnimUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only one set is tracked at a time; showAnimated and hideAnimated both reset it.
     */
    public static AnimatorSet animatorSet;

    /**
     * Ids 1 and 3 to 9 have their own names; any other id, 2 included, falls back to the default
     * 数学.
     */
    public static String getSubjectName(int subjectId) {
        switch (subjectId) {
            case 1:
                return "语文";
            case 3:
                return "英语";
            case 4:
                return "物理";
            case 5:
                return "化学";
            case 6:
                return "生物";
            case 7:
                return "政治";
            case 8:
                return "历史";
            case 9:
                return "地理";
            default:
                return "数学";
        }
    }

    /**
     * Has no local body beyond the proxy call, so it does something only when a hot patch supplies
     * one.
     */
    public static void doNothing() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5561, new Class[0], Void.TYPE);
    }

    /**
     * Tolerates a null view. The margin and visibility change only when the layout params are
     * MarginLayoutParams; otherwise only the view animation is cleared.
     */
    public static void hideAnimated(final int secondNum, final View tagView_) {
        if (!PatchProxy.proxy(new Object[]{tagView_, new Integer(secondNum)}, null, changeQuickRedirect, true, 5562, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            animatorSet = null;
            if (tagView_ != null) {
                tagView_.clearAnimation();
                if (tagView_.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tagView_.getLayoutParams();
                    // A negative margin of secondNum dp, the same start offset that showAnimated's
                    // margin animator begins from.
                    params.bottomMargin = DisplayUtils.dpToPx(-secondNum);
                    tagView_.setLayoutParams(params);
                    tagView_.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public static void showAnimated(final int secondNum, final View tagView_, final int hideTime) {
        if (PatchProxy.proxy(new Object[]{tagView_, new Integer(secondNum), new Integer(hideTime)}, null, changeQuickRedirect, true, 5560, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The field is cleared before cancel(), and the new set is assigned only after cancel()
        // returns. Any hideAnimated call from the old set's listeners during cancellation
        // therefore cannot null out the new set.
        AnimatorSet previous = animatorSet;
        animatorSet = null;
        if (previous != null) {
            previous.cancel();
        }
        animatorSet = new AnimatorSet();
        // Values run from 0 to 3.48 over 3480 ms. With DecelerateInterpolator the value rises fast
        // at first and then slows, so each threshold below is reached earlier in real time than
        // its number suggests.
        ValueAnimator heightAnimation = ValueAnimator.ofFloat(0.0f, 3.48f);
        heightAnimation.setDuration(3480);
        heightAnimation.setInterpolator(new DecelerateInterpolator());
        tagView_.setVisibility(View.VISIBLE);
        heightAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 5563, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    View view_ = tagView_;
                    // The view may be invisible after a hideAnimated from an earlier run, so every
                    // frame makes it visible again.
                    if (view_.getVisibility() == View.INVISIBLE) {
                        view_.setVisibility(View.VISIBLE);
                    }
                    Float valueOf = (Float) animation.getAnimatedValue();
                    if (view_ != null) {
                        // Fade-in: alpha rises linearly to 1 by value 0.76; for example, value
                        // 0.38 gives alpha 0.5.
                        if (valueOf.floatValue() <= 0.76f) {
                            view_.setAlpha(valueOf.floatValue() / 0.76f);
                        }
                        // Scale rises from 0.9 to 1.0 between values 0.2 and 0.6; for example, 0.4
                        // gives (0.2 / 0.4) × 0.1 + 0.9 = 0.95. Below 0.2 the scale is not set, so
                        // the view keeps its current scale.
                        if (valueOf.floatValue() >= 0.2f && valueOf.floatValue() <= 0.6f) {
                            float scale = (valueOf.floatValue() - 0.2f) / 0.4f * 0.1f + 0.9f;
                            view_.setScaleX(scale);
                            view_.setScaleY(scale);
                        }
                        // Fade-out: alpha falls from 1 to 0 between values 2.76 and 3.48; for
                        // example, 3.12 gives 1 − 0.36 / 0.72 = 0.5.
                        if (valueOf.floatValue() >= 2.76f && valueOf.floatValue() <= 3.48f) {
                            view_.setAlpha(1.0f - ((valueOf.floatValue() - 2.76f) / 0.72f));
                        }
                    }
                }
            }
        });
        heightAnimation.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 5564, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Ending and cancelling both route to hideAnimated, so the view is reset however
                // the long animation stops.
                View view_ = tagView_;
                PaperAnimUtil.hideAnimated(secondNum, view_);
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 5565, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                View view_ = tagView_;
                PaperAnimUtil.hideAnimated(secondNum, view_);
            }
        });
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 5566, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    // The margin runs from −secondNum dp at value 0 to about (72 + hideTime) dp at
                    // value 1. For example, secondNum 20 and hideTime 8 give dp(100) − dp(20),
                    // roughly 80 dp.
                    int tempPx = DisplayUtils.dpToPx(secondNum + 72 + hideTime);
                    Float valueOf = (Float) animation.getAnimatedValue();
                    View view_ = tagView_;
                    if (view_.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view_.getLayoutParams();
                        params.bottomMargin = ((int) (valueOf.floatValue() * ((float) tempPx))) - DisplayUtils.dpToPx(secondNum);
                        view_.setLayoutParams(params);
                    }
                }
            }
        });
        // The set ends only when the 3480 ms animator ends, long after the 300 ms slide is done.
        animatorSet.playTogether(valueAnimator, heightAnimation);
        animatorSet.start();
    }
}

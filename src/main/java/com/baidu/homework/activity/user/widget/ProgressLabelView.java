/*
 * A composite widget that inflates a layout with a left label, a title, a right label and a
 * ProgressBarView, then drives the bar's fill. setLabelTextAndProgress sets the label text and
 * waits for the next pre-draw pass before handing the value to startAnimator. startAnimator does
 * one of three things: it sets the bar at once, runs a ValueAnimator from zero to the target, or
 * keeps the value in mProgressCache while an animation is running. The animator's end listener
 * then applies and clears that cached value. Most methods first ask PatchProxy and return early
 * when it reports the call as handled.
 */
package com.baidu.homework.activity.user.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

public class ProgressLabelView extends LinearLayout implements ProgressBarView.ProgressWidthListener {
    /**
     * Matches the 1000 ms passed to startAnimator when setLabelTextAndProgress is asked to
     * animate.
     */
    private static final long DURATION_DEFAULT = 1000;
    /**
     * Handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The most recent animator from startAnimator; it stays set after finishing, so the checks
     * below ask isRunning rather than relying on null.
     */
    private ValueAnimator mAnimator;
    TextView mLeftLabelText;
    ProgressBarView mProgressBarView;
    /**
     * -1 means nothing is pending; any other value is a progress requested without animation
     * during a running animation, applied by the end listener.
     */
    float mProgressCache = -1.0f;
    TextView mRightLabelText;
    TextView mTitleText;

    public ProgressLabelView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ProgressLabelView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ProgressLabelView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflates with this view as root, so the children attach directly to this layout and the
        // id lookups below find them.
        View inflate = LayoutInflater.from(getContext()).inflate(2131494453, this);
        this.mLeftLabelText = inflate.findViewById(R.id.text_label_left);
        this.mTitleText = inflate.findViewById(R.id.tv_title);
        this.mRightLabelText = inflate.findViewById(R.id.text_label_right);
        this.mProgressBarView = inflate.findViewById(R.id.progress_bar);
        // Registers for the bar's width reports, which onProgressWidth accepts and ignores.
        this.mProgressBarView.setProgressWidthListener(this);
        this.mLeftLabelText.setBackgroundResource(2131234218);
        this.mTitleText.setTextColor(getResources().getColor(2131101013));
    }

    public void setLabelBackgroundColorId(int colorId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(colorId)}, this, changeQuickRedirect, false, 13379, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = this.mLeftLabelText;
        if (textView != null) {
            textView.setBackgroundResource(colorId);
        }
    }

    /**
     * Progress is not applied here: a one-shot pre-draw listener on the left label starts it just
     * before the next frame. It animates over 1000 ms when animate is true, otherwise it applies
     * at once. Two calls before a draw queue two listeners that run in order, so the last call
     * decides the final value.
     */
    public void setLabelTextAndProgress(String leftLabel, String rightLabel, final int progress, final boolean animate) {
        if (PatchProxy.proxy(new Object[]{leftLabel, rightLabel, Integer.valueOf(progress), Byte.valueOf(animate ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 13372, new Class[]{String.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mLeftLabelText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final boolean onPreDraw() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13380, new Class[0], Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                // Removed first so each call starts the bar only once.
                ProgressLabelView.this.mLeftLabelText.getViewTreeObserver().removeOnPreDrawListener(this);
                ProgressLabelView.this.startAnimator((float) progress, animate ? 1000 : 0);
                // Returning true lets the pending frame draw.
                return true;
            }
        });
        // A null or empty label hides the view with GONE so it takes no space; its old text is
        // kept but not shown.
        if (!TextUtils.isEmpty(leftLabel)) {
            this.mLeftLabelText.setVisibility(View.VISIBLE);
            this.mLeftLabelText.setText(leftLabel);
        } else {
            this.mLeftLabelText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rightLabel)) {
            this.mRightLabelText.setVisibility(View.VISIBLE);
            this.mRightLabelText.setText(rightLabel);
            return;
        }
        this.mRightLabelText.setVisibility(View.GONE);
    }

    @Override // com.baidu.homework.activity.user.widget.ProgressBarView.ProgressWidthListener
    public void onProgressWidth(float width) {
    }

    /**
     * Alpha changes only while enabled, so a disabled view keeps whatever alpha it already had.
     */
    public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(pressed ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 13370, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setPressed(pressed);
        if (isEnabled()) {
            if (pressed) {
                setAlpha(0.6f);
            } else {
                setAlpha(1.0f);
            }
        }
    }

    public void setProgressBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 13376, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ProgressBarView progressBarView = this.mProgressBarView;
        if (progressBarView != null) {
            progressBarView.setBackgroundColor(color);
        }
    }

    public void setProgressColor(int color) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 13377, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ProgressBarView progressBarView = this.mProgressBarView;
        if (progressBarView != null) {
            progressBarView.setProgressColor(color);
        }
    }

    /**
     * Resolves the string and delegates, so an empty resource string hides the title as well.
     */
    public void setTitleText(int resId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 13374, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setTitleText(getResources().getString(resId));
    }

    public void setTitleTextColor(int color) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 13378, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = this.mTitleText;
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * Example: while an animation to 80 runs, startAnimator(50, 0) leaves it running and stores
     * 50. When it ends at 80, the end listener sees 50 differs from 80 and snaps the bar to 50.
     */
    public void startAnimator(float progress, long duration) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(progress), Long.valueOf(duration)}, this, changeQuickRedirect, false, 13373, new Class[]{Float.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only an animated request or zero progress cancels a running animation. ValueAnimator.cancel() also ends
        // the old animator, so its end listener first applies and clears any cached value.
        ValueAnimator valueAnimator = this.mAnimator;
        if (valueAnimator != null && (duration > 0 || progress <= 0.0f)) {
            valueAnimator.cancel();
        }
        if (progress <= 0.0f) {
            // Zero or negative progress always empties the bar and drops any pending value.
            this.mProgressBarView.setProgress(0.0f, 0.0f);
            this.mProgressCache = -1.0f;
        } else if (duration <= 0) {
            ValueAnimator valueAnimator2 = this.mAnimator;
            if (valueAnimator2 == null || !valueAnimator2.isRunning()) {
                this.mProgressBarView.setProgress(progress, 0.0f);
            } else {
                // applied once the running animation ends
                this.mProgressCache = progress;
            }
        } else {
            // Always starts from 0 rather than the bar's current value, so each animated call
            // refills from empty.
            this.mAnimator = ValueAnimator.ofFloat(0.0f, progress);
            this.mAnimator.setDuration(duration);
            this.mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 13381, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                        // Each frame writes the interpolated value straight to the bar.
                        ProgressLabelView.this.mProgressBarView.setProgress(floatValue, 0.0f);
                    }
                }
            });
            this.mAnimator.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void onAnimationCancel(Animator animator) {
                }

                public final void onAnimationRepeat(Animator animator) {
                }

                public final void onAnimationStart(Animator animator) {
                }

                public final void onAnimationEnd(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 13382, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        float cachedProgress = ProgressLabelView.this.mProgressCache;
                        // Skips the write when the bar already shows the cached value, for example
                        // a cached 80 after an animation to 80.
                        if (cachedProgress != -1.0f && cachedProgress != ProgressLabelView.this.mProgressBarView.getProgress()) {
                            ProgressLabelView.this.mProgressBarView.setProgress(ProgressLabelView.this.mProgressCache, 0.0f);
                        }
                        // Cleared on every end, cancels included, so a stale value never carries
                        // into the next animation.
                        ProgressLabelView.this.mProgressCache = -1.0f;
                    }
                }
            });
            this.mAnimator.start();
        }
    }

    public void setTitleText(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 13375, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty title hides the view without clearing its old text.
        if (TextUtils.isEmpty(title)) {
            this.mTitleText.setVisibility(View.GONE);
            return;
        }
        this.mTitleText.setText(title);
        this.mTitleText.setVisibility(View.VISIBLE);
    }
}

/*
 * A FrameLayout that wraps a ProgressView from an inflated layout and animates it to a target
 * value. Style attributes read in the constructor are pushed to the bar in init. setProgress waits
 * for the next pre-draw and then calls startAnimator, which resets to 0, sets the value at once,
 * animates from 0 over DURATION_DEFAULT, or holds the value in progressCache while an animation
 * runs. The animator's end listener applies that cached value when the animation stops.
 */
package com.baidu.homework.activity.newhomepage.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

public class ProgressAnimatorView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Duration in milliseconds used when setProgress is called with animated true.
     */
    private static final long DURATION_DEFAULT = 1000;
    ProgressView progressBarView;
    /**
     * -1 means no value is waiting; any other value is a target that arrived, unanimated, while an
     * animation was running.
     */
    float progressCache = -1.0f;
    private int arcRadius;
    private int progressColor;
    private int progressEndColor;
    private int progressBgColor;
    /**
     * -1 when unset; only style 1 makes init pass progressEndColor to the bar.
     */
    private int progressStyleType = -1;//样式风格
    /**
     * Most recent animator, kept so a later call can cancel it or check whether it is still
     * running.
     */
    private ValueAnimator animator;

    public ProgressAnimatorView(Context context) {
        this(context, null);
    }

    public ProgressAnimatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressAnimatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no attrs the radius and colors stay 0, which as a color int is fully transparent,
        // and the style type stays -1.
        if (null != attrs) { // 有属性配置
            // Each index passed to the getters below is a position in this array, so the indexes
            // must stay in step with its order.
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{2130969975
                    , 2130969976, 2130969977, 2130969978, 2130969979});
            arcRadius = ta.getDimensionPixelSize(0, 0);
            progressColor = ta.getColor(2, Color.parseColor("#DCF4FC"));
            progressEndColor = ta.getColor(3, Color.parseColor("#DCF4FC"));
            progressBgColor = ta.getColor(1, Color.parseColor("#45B7FF"));
            progressStyleType = ta.getInt(4, -1);
            // A TypedArray must be recycled once read; nothing may read from ta after this.
            ta.recycle();
        }
        init();
    }

    private void init() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4983, new Class[0], Void.TYPE).isSupported){
            return;
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.widget_progress_view, this);
        progressBarView = contentView.findViewById(R.id.progress_bar);
        progressBarView.setArcRadius(arcRadius);
        progressBarView.setProgressStyleType(progressStyleType);
        progressBarView.setProgressColor(progressColor);
        // For other style types the end color is never given to the bar.
        if (progressStyleType == 1) {
            progressBarView.setProgressEndColor(progressEndColor);
        }
        progressBarView.setProgressBgColor(progressBgColor);
    }

    public void setProgress(final int progress, final boolean animated) {
        if(PatchProxy.proxy(new Object[]{progress, new Byte((byte) (animated ? 1 : 0))}, this, changeQuickRedirect, false, 4984, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported){
            return;
        }
        // Waiting for a pre-draw means the bar has been laid out before the animation starts; each
        // call adds its own one-shot listener, so several calls before a draw each reach
        // startAnimator at that draw.
        ViewTreeObserver vto = progressBarView.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onPreDraw() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4986, new Class[0], Boolean.TYPE);
                if(result.isSupported){
                    return ((Boolean) result.result).booleanValue();
                }
                ViewTreeObserver vto = progressBarView.getViewTreeObserver();
                // The observer is fetched again because an earlier ViewTreeObserver may no longer
                // be valid; removing the listener makes it fire only once.
                vto.removeOnPreDrawListener(this);
                // An unanimated call passes duration 0, which takes the immediate path in
                // startAnimator.
                startAnimator(progress, animated ? DURATION_DEFAULT : 0);
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });

    }

    public void startAnimator(float animEnd, long duration) {
        if(PatchProxy.proxy(new Object[]{animEnd, duration}, this, changeQuickRedirect, false, 4985, new Class[]{Float.TYPE, Long.TYPE}, Void.TYPE).isSupported){
            return;
        }
        // A running animation is cancelled for an animated update or a zero target. Cancelling
        // also fires onAnimationEnd, so any cached value is applied first.
        if (null != animator && (duration > 0 || animEnd <= 0.0f)) {
            animator.cancel();
        }
        // A zero or negative target puts the bar at 0 and drops any pending value; the cancel
        // above has already run the end listener, so this reset wins.
        if (animEnd <= 0.0f) {
            progressBarView.setProgress(0.0f, 0.0f);
            progressCache = -1.0f;
            return;
        }
        // Without animation the value is set at once, unless an animation is still running; for
        // example, while animating to 80, a call with 50 stores 50, and the bar jumps from 80 to
        // 50 when the animation ends.
        if (duration <= 0) {
            if (null != animator && animator.isRunning()) {
                progressCache = animEnd;
            } else {
                progressBarView.setProgress(animEnd, 0.0f);
            }
            return;
        }
        // The animation always starts at 0 rather than at the current value, so going from 60 to
        // 80 drops the bar to 0 and climbs to 80 over 1000 ms.
        animator = ValueAnimator.ofFloat(0.0f, animEnd);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 4987, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported){
                    return;
                }
                float p = (float) animation.getAnimatedValue();
                progressBarView.setProgress(p, 0.0f);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if(PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 4988, new Class[]{Animator.class}, Void.TYPE).isSupported){
                    return;
                }
                super.onAnimationEnd(animation);
                // 动画运行期间收到的进度值,在动画结束后补上
                if (progressCache != -1.0f && progressCache != progressBarView.getProgress()) {
                    progressBarView.setProgress(progressCache, 0.0f);
                }
                // The cache is cleared whether or not it was applied, so a value is used at most
                // once.
                progressCache = -1.0f;
            }
        });
        animator.start();
    }
}

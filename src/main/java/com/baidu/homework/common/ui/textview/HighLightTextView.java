/*
 * A TextView that sets a fixed text color from resources when it is built and prepares a four-step
 * scale "pop" animation. Each call to setTextWithAnimation then swaps in the new text and replays
 * that animation. The prepared set lives in mDefaultAnim, and setCustomAnimation can replace it so
 * that later updates play the caller's set instead.
 */
package com.baidu.homework.common.ui.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HighLightTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Animation played by setTextWithAnimation. initAnimation builds it once, during construction,
     * from the duration fields below, so changing those fields afterwards does not change it.
     */
    AnimationSet mDefaultAnim;
    long expandTime = 250;
    long reduceTime = 250;
    long quickTime = 80;

    public HighLightTextView(Context context) {
        this(context, null);
    }

    public HighLightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighLightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // When the patch proxy reports the call as supported, the method returns here and skips
        // the color and animation setup.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19921, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setTextColor(getResources().getColor(2131100332));
        initAnimation();
    }

    private void initAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing false lets each child animation keep its own interpolator instead of sharing one
        // set on the whole set.
        mDefaultAnim = new AnimationSet(false);
        Animation expand = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        expand.setDuration(expandTime);
        expand.setInterpolator(new AccelerateInterpolator());
        // time accumulates the start offsets so the steps run back to back: at 0, 250, 500 and 580
        // ms, finishing at 660 ms.
        long time = 0;
        time += expandTime;
        mDefaultAnim.addAnimation(expand);
        // Scales in a set multiply, so 1.5 × 0.666 returns the text to about 0.999 of its size
        // after the first bounce.
        ScaleAnimation reduce = new ScaleAnimation(1f, 0.666f, 1f, 0.666f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        reduce.setStartOffset(time);
        reduce.setDuration(reduceTime);
        reduce.setInterpolator(new BounceInterpolator());
        mDefaultAnim.addAnimation(reduce);
        time += reduceTime;

        ScaleAnimation quickExpand =  new ScaleAnimation(1f, 1.25f, 1f, 1.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        quickExpand.setStartOffset(time);
        quickExpand.setDuration(quickTime);
        quickExpand.setInterpolator(new BounceInterpolator());
        mDefaultAnim.addAnimation(quickExpand);
        time += quickTime;

        // 1.25 × 0.8 = 1.0, so the last quick pulse ends at the normal size.
        ScaleAnimation quickReduce = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        quickReduce.setStartOffset(time);
        quickReduce.setDuration(quickTime);
        quickReduce.setInterpolator(new BounceInterpolator());
        mDefaultAnim.addAnimation(quickReduce);
    }

    public void setCustomAnimation(AnimationSet customAnimation) {
        mDefaultAnim = customAnimation;
    }

    public void setTextWithAnimation(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 19923, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        setText(text);
        // Restarts the animation on every call, even when the text is unchanged.
        startAnimation(mDefaultAnim);
    }
}

/*
 * A read-only progress bar on a 0 to 100 scale. It ignores touches, and changeProgress sets the
 * value, raised to at least 7, either at once or through a 600 ms ValueAnimator whose frames come
 * back through onAnimationUpdate.
 */
package com.baidu.homework.activity.exercises.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DiagnoseSeekBar extends SeekBar implements ValueAnimator.AnimatorUpdateListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public DiagnoseSeekBar(Context context) {
        super(context);
        // Both constructors set the same maximum, so the scale is 100 whichever constructor builds
        // the view.
        setMax(100);
    }

    /**
     * Returning false means the bar never consumes a touch, so only code can move it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 不允许滑动
        return false;
    }

    public void changeProgress(int progress, boolean isAnimate) {
        if (PatchProxy.proxy(new Object[]{progress, new Byte(isAnimate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2678, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 保证最小值7
        if (progress < 7) {
            progress = 7;
        }
        if (isAnimate) {
            // Animates from the bar's current value to the target, for example 20 to 80, and
            // registers this view as the listener for each frame.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(getProgress(), progress);
            valueAnimator.addUpdateListener(this);
            valueAnimator.setDuration(600);
            valueAnimator.start();
        } else {
            setProgress(progress);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2679, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each frame's animated Integer becomes the shown progress.
        super.setProgress((Integer) animation.getAnimatedValue());
    }

    public DiagnoseSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }
}

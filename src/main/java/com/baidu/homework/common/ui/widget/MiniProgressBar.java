/*
 * Extends the progress bar so that each setProgress call also keeps a whole-percent string of
 * progress against max, with a white anti-aliased paint made once at construction. Every
 * constructor calls initPaint, so the paint is ready whichever one the inflater uses.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
* 自定义进度条，将进度换算为百分比字符串
*/
public class MiniProgressBar extends ProgressBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint mPaint;
    private String text_progress;

    public MiniProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public MiniProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MiniProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20273, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setColor(Color.WHITE);
    }

    //设置进度数值
    private void setTextProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 20274, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The percentage is truncated, so progress 37 of max 200 gives "18%"; with max 0 the float
        // division yields Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        text_progress = String.valueOf((int) (progress * 1.0f / this.getMax() * 100)) + "%";
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 20272, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The parent stores the clamped value, but the text is computed from the raw argument, so
        // out-of-range input can show below 0% or above 100%.
        super.setProgress(progress);
        setTextProgress(progress);
    }
}

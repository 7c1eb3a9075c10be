/*
 * A FrameLayout whose height follows its width. onMeasure lets FrameLayout measure first, then
 * replaces the height with the measured width times heightFactor, and setHeightFactor stores the
 * ratio and requests a new layout.
 */
package com.baidu.homework.activity.pointread.mainlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用百分比设定高度的frameLayout
 */
public class PercentageHeightFrameLayout extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 0, so until setHeightFactor runs the layout is measured 0 pixels tall.
     */
    private float heightFactor;

    public PercentageHeightFrameLayout(Context context) {
        super(context);
    }

    public PercentageHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 5938, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A measured width of 300 with a factor of 0.5 gives a height of 150, and the cast drops
        // any fraction. Children were measured against the original height spec, not this new
        // height.
        int newHeight = (int) (getMeasuredWidth() * heightFactor);
        setMeasuredDimension(getMeasuredWidth(), newHeight);
    }

    /**
     * 设置高度因子，用高宽比例计算高度
     */
    public void setHeightFactor(float heightFactor) {
        if (PatchProxy.proxy(new Object[]{new Float(heightFactor)}, this, changeQuickRedirect, false, 5937, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.heightFactor = heightFactor;
        requestLayout();
    }
}

/*
 * Makes an image view's height a fixed fraction of its width. onMeasure lets the parent class
 * measure first, then replaces the height with the measured width times heightFactor.
 * setHeightFactor stores a new factor and requests layout so the change takes effect.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PercentageHeightRecyclingImageView extends RecyclingImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 0, so until setHeightFactor is called the view measures to zero height.
     */
    private float heightFactor;

    public PercentageHeightRecyclingImageView(Context context) {
        super(context);
    }

    public PercentageHeightRecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Integer.TYPE};
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 10725, clsArr, Void.TYPE).isSupported) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The product is truncated: a width of 333 with a factor of 0.5 gives 166.5, which
            // becomes a height of 166.
            setMeasuredDimension(getMeasuredWidth(), (int) (((float) getMeasuredWidth()) * this.heightFactor));
        }
    }

    public void setHeightFactor(float hf) {
        if (!PatchProxy.proxy(new Object[]{new Float(hf)}, this, changeQuickRedirect, false, 10724, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            this.heightFactor = hf;
            // requestLayout makes onMeasure run again with the new factor.
            requestLayout();
        }
    }
}

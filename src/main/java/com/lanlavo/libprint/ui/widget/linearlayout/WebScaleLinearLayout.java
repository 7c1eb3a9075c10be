/*
 * LinearLayout that shrinks itself to fit a target height. doScale scales both axes from the
 * top-left corner and shifts the view right to keep it centered, and cancelScale restores scale 1
 * and zero shift.
 */
package com.lanlavo.libprint.ui.widget.linearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanlavo.libprint.ui.utils.PrintLogUtil;

public class WebScaleLinearLayout extends LinearLayout {
    private int verticalMargin = -1;

    public WebScaleLinearLayout(Context context) {
        super(context);
    }

    public WebScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebScaleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void cancelScale() {
        setPivotX(0);
        setPivotY(0);
        setScaleX(1.0f);
        setScaleY(1.0f);
        setTranslationX(0);
    }

    public void doScale(int from) {
        int height = getHeight();
        // Example: height 1000, from 820 and margins 20 give h 800 and s 0.8; with width 500, x =
        // 0.2 * 500 / 2 = 50. A from of 0 gives s 1 and x 0.
        int h = from == 0 ? height : from - getVerticalMargin();
        // 按目标高度计算缩放比例
        float s = h * 1.0f / height;
        // 根据缩小后尺寸水平居中
        float x = (1.0f - s) * getWidth() / 2;

        setPivotX(0);
        setPivotY(0);
        setScaleX(s);
        setScaleY(s);
        setTranslationX(x);
        PrintLogUtil.i("doScale---->"+s+"===targetX===="+x+"===ScrollY===="+getScrollY());
    }

    public int getVerticalMargin() {
        // The margin sum is cached once found. Without margin layout params, 0 is returned and
        // nothing is cached, so the next call checks again.
        if (verticalMargin >= 0) {
            return verticalMargin;
        } else {
            ViewGroup.LayoutParams p = getLayoutParams();
            if (p instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) p;
                verticalMargin = lp.topMargin + lp.bottomMargin;
                return verticalMargin;
            }
        }
        return 0;
    }
}

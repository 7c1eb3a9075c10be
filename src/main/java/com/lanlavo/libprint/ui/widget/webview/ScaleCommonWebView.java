/*
 * A CommonWebView that lays out its content in twice the space it is given, then shrinks itself by
 * half around its top-left corner, so the page sees a doubled viewport within the same screen
 * area.
 */
package com.lanlavo.libprint.ui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;

public class ScaleCommonWebView extends CommonWebView {
    public ScaleCommonWebView(Context context) {
        super(context);
    }

    public ScaleCommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleCommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, an exact 400×300 spec is measured as 800×600 with the same modes. An
        // UNSPECIFIED size of 0 stays 0.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 2, MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) * 2, MeasureSpec.getMode(heightMeasureSpec)));
        // With the pivot at 0,0 the half-scale keeps the view anchored at its top-left edge
        // instead of shrinking toward its centre.
        setPivotX(0);
        setPivotY(0);
        setScaleX(0.5f);
        setScaleY(0.5f);
    }
}

package com.lanlavo.libprint.ui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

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
        super.onMeasure(widthMeasureSpec * 2, heightMeasureSpec * 2);
        // With the pivot at the top-left corner, halving the scale shrinks the drawing toward the
        // origin instead of the center. The layout bounds are unaffected by scale.
        setPivotX(0);
        setPivotY(0);
        setScaleX(0.5f);
        setScaleY(0.5f);
    }
}

package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The page dots of a banner; see PageIndicator.
 */
public class IndicatorView extends PageIndicator {
    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

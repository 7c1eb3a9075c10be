/*
 * A TextureVideoView whose measured size is taken straight from the measure specs the parent
 * passes in.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleVideoView extends TextureVideoView {

    public ScaleVideoView(Context context) {
        super(context);
    }

    public ScaleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, AT_MOST and EXACTLY specs yield their spec size and UNSPECIFIED
        // yields 0. super.onMeasure is never called.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

}

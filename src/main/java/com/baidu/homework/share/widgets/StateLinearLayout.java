package com.baidu.homework.share.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row container of a share item (icon over title) in the share sheet lists.
 */
public class StateLinearLayout extends LinearLayout {

    public StateLinearLayout(Context context) {
        super(context);
    }

    public StateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

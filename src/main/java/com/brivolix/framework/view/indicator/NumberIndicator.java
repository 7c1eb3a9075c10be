/*
 * Adds no behavior of its own. The three standard view constructors pass straight to
 * TopicV2NumberIndicator, so the view can be inflated from layout XML with or without a style
 * attribute.
 */
package com.brivolix.framework.view.indicator;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.activity.search.newsearchv3.widget.TopicV2NumberIndicator;

/**
 * The numbered page indicator of a result pager, under the framework's name.
 */
public class NumberIndicator extends TopicV2NumberIndicator {

    public NumberIndicator(Context context) {
        super(context);
    }

    public NumberIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.homework.record.errors.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.activity.user.widget.PagerSlidingTabStrip;

/**
 * The tab strip above the wrong-question picker's photo pages: one tab a photo, following the pager.
 */
public class PelriRiaPagerSlidingTabStrip extends PagerSlidingTabStrip {
    public PelriRiaPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PelriRiaPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PelriRiaPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

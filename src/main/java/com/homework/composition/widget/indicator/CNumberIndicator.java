package com.homework.composition.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.search.singlequestion.CorrectNumberIndicator;

import java.util.Collections;

/**
 * The article number indicator of the composition result page: the numbered dots of the search
 * pages, with no bubbles behind them.
 */
public class CNumberIndicator extends CorrectNumberIndicator {

    /**
     * Whether the first article of the results is the AI-written one.
     */
    private boolean hitAI;

    public CNumberIndicator(Context context) {
        super(context);
    }

    public CNumberIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CNumberIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, Collections.emptyList());
    }

    public void setHitAI(boolean hitAI) {
        this.hitAI = hitAI;
    }

}

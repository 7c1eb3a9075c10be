/*
 * setup records the pager's current page and adds a page-change listener that stores each scroll
 * position and offset and redraws. onDraw reads the page count from the adapter at every draw and
 * places the bar in the slot for position plus offset, so the bar slides between tabs as the pager
 * scrolls. The three callbacks are also passed on to the listener given to setup.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A bar under a ViewPager's tabs that follows the pager as it scrolls. Each page gets an equal
 * slot of the view's width; the bar fills its slot less the left and right margins.
 */
public class TabIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int leftMargin;
    private int rightMargin;
    /**
     * Last page index and fraction (0 to 1) reported by onPageScrolled; together they place the
     * bar.
     */
    private int position;
    private float positionOffset;

    public TabIndicator(Context context) {
        this(context, null);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLUE);
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        invalidate();
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        invalidate();
    }

    public void setTabIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Follows viewPager from now on; listener, when not null, hears every page change too. */
    public void setup(ViewPager viewPager, final ViewPager.OnPageChangeListener listener) {
        this.viewPager = viewPager;
        // Starts under the current page, so the bar is placed right before any scroll happens.
        position = viewPager.getCurrentItem();
        positionOffset = 0f;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float offset, int offsetPixels) {
                // pos is the page left of the scroll, and offset runs from 0 toward 1 as the next
                // page comes in.
                position = pos;
                positionOffset = offset;
                invalidate();
                if (listener != null) {
                    listener.onPageScrolled(pos, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int pos) {
                // Selecting a page does not move the bar; only scroll callbacks do.
                if (listener != null) {
                    listener.onPageSelected(pos);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        // The count is read at each draw, so adapter changes show up on the next redraw.
        int count = adapter != null ? adapter.getCount() : 0;
        if (count <= 0) {
            return;
        }
        // With width 1080 and 3 pages the slot is 360; at position 1, offset 0.5, start is 540,
        // and margins of 20 give a bar from 560 to 880.
        float slot = (float) getWidth() / count;
        float start = slot * (position + positionOffset);
        canvas.drawRect(start + leftMargin, 0, start + slot - rightMargin, getHeight(), paint);
    }
}

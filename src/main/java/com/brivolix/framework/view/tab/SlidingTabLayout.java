/*
 * Builds one TextView tab per title in a horizontal LinearLayout inside the scroll view, and
 * follows a ViewPager as its page change listener. Page scrolls store the current tab and offset,
 * from which onDraw slides a 2 dp underline between neighbouring tabs. Page selection marks the
 * selected child and scrolls it toward the middle. Tabs share the width equally by weight unless a
 * fixed tab width is set, and a click on a tab other than the current one turns the pager to that
 * tab's page.
 */
package com.brivolix.framework.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs over a ViewPager, one a page, with a line under the selected tab. A marked tab
 * shows a dot at its top right.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * Per-tab dot flags, indexed like the tabs; a null entry, or an array shorter than the tabs,
     * means no dot.
     */
    private Boolean[] marks = new Boolean[0];
    /**
     * Minus one (unset) means tabs share the width by weight. For indicatorWidthPx it means the
     * underline spans the whole tab.
     */
    private int tabWidthPx = -1;
    private int indicatorWidthPx = -1;
    private int indicatorGravity = Gravity.CENTER;
    private boolean snapOnTabClick;
    private int currentTab;
    private float currentOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.parseColor("#FFBC00"));
        markPaint.setColor(Color.parseColor("#FF5A4C"));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTabWidth(int tabWidthDp) {
        tabWidthPx = dp(tabWidthDp);
        // Existing tabs switch from weights to the fixed width; setViewPager reads tabWidthPx for
        // tabs made later.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabsContainer.getChildAt(i).getLayoutParams();
            params.width = tabWidthPx;
            params.weight = 0f;
        }
        tabsContainer.requestLayout();
    }

    public void setIndicatorWidth(int indicatorWidthDp) {
        indicatorWidthPx = dp(indicatorWidthDp);
        invalidate();
    }

    public void setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        invalidate();
    }

    /**
     * Whether a tab click jumps to its page without the scroll animation.
     */
    public void setSnapOnTabClick(boolean snapOnTabClick) {
        this.snapOnTabClick = snapOnTabClick;
    }

    /**
     * One tab per title; marks (may be shorter) flag the tabs that show a dot.
     */
    public void setViewPager(ViewPager viewPager, String[] titles, Boolean[] marks) {
        if (this.viewPager != null) {
            // Detaches from the previous pager so its scrolls no longer move this indicator.
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        this.marks = marks != null ? marks : new Boolean[0];
        viewPager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (this.viewPager != null && this.viewPager.getCurrentItem() != position) {
                    // The second argument animates the page change unless snapping is on.
                    this.viewPager.setCurrentItem(position, !snapOnTabClick);
                }
            });
            LinearLayout.LayoutParams params = tabWidthPx > 0
                    ? new LinearLayout.LayoutParams(tabWidthPx, LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            tabsContainer.addView(tab, params);
        }
        // Syncs the selected state and scroll position with the pager's page at the time of the
        // call.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left of the scroll, and positionOffset is the fraction, from
        // 0 up to 1, toward the next one.
        currentTab = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        currentOffset = 0f;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab sits in the middle. With a view 300 wide and a tab at 400 that is
            // 100 wide, scrollX becomes 300; the max keeps it from going negative for early tabs.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Interpolates both edges toward the next tab. Tabs at 0 to 100 and 100 to 200 with offset
        // 0.25 give an underline from 25 to 125.
        if (next != null && currentOffset > 0f) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // A set indicator width is capped at the current span. The underline then starts at the
        // span's left for LEFT or START gravity and is centered for any other value.
        float width = indicatorWidthPx > 0 ? Math.min(indicatorWidthPx, right - left) : right - left;
        float start = indicatorGravity == Gravity.LEFT || indicatorGravity == Gravity.START ? left : left + (right - left - width) / 2f;
        int height = dp(2);
        canvas.drawRect(start, getHeight() - height, start + width, getHeight(), indicatorPaint);
        int radius = dp(3);
        // Stops at the shorter of tabs and marks, so marks may have fewer entries than there are
        // tabs.
        for (int i = 0; i < tabsContainer.getChildCount() && i < marks.length; i++) {
            if (Boolean.TRUE.equals(marks[i])) {
                View marked = tabsContainer.getChildAt(i);
                // The dot has a radius of 3 dp, and its center sits 9 dp in from the tab's right
                // and top edges.
                canvas.drawCircle(marked.getRight() - radius * 3, marked.getTop() + radius * 3, radius, markPaint);
            }
        }
    }
}

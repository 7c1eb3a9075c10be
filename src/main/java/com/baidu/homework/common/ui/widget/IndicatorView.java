/*
 * setViewPager reads the page count and current page, then registers this view as the pager's
 * page-change listener. onPageSelected keeps the current page up to date and redraws, and all
 * three callbacks are passed on to the listener set here. onMeasure sizes the view to the row of
 * dots, and onDraw centres that row inside the padding.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.display2.DisplayUtils;

/**
 * The page dots of a banner, following a ViewPager: one dot a page, the current one in the front
 * colour, the rest in the back colour. Scale is the dot size and space the gap between dots, both
 * in pixels; type 2 draws the current page as a bar two dots wide. Page changes are handed on to
 * the listener set here.
 */
public class IndicatorView extends PageIndicator implements ViewPager.OnPageChangeListener {
    /**
     * Any other type value draws every page as a round dot.
     */
    public static final int TYPE_BAR = 2;

    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Default dot size and gap of 6dp each, converted to pixels.
     */
    private int scale = DisplayUtils.dpToPx(6.0f);
    private int space = DisplayUtils.dpToPx(6.0f);
    private int type;
    private int count;
    private int current;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public IndicatorView(Context context) {
        super(context);
        initPaints();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        // Defaults to opaque white for the current page and half-transparent white for the others,
        // as ARGB values.
        frontPaint.setColor(0xFFFFFFFF);
        backPaint.setColor(0x80FFFFFF);
    }

    /** Follows the pager: its page count and current page. */
    public void setViewPager(ViewPager pager) {
        // Unregisters from the previous pager so it no longer drives this view.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        // The count is a snapshot here; later adapter changes are picked up only in
        // onPageSelected.
        count = adapter == null ? 0 : adapter.getCount();
        current = pager == null ? 0 : pager.getCurrentItem();
        if (pager != null) {
            pager.addOnPageChangeListener(this);
        }
        // Layout is requested because the row width depends on the page count.
        requestLayout();
        invalidate();
    }

    public void setFrontIndicatorColor(int color) {
        frontPaint.setColor(color);
        invalidate();
    }

    public void setBackInidcaotrColor(int color) {
        backPaint.setColor(color);
        invalidate();
    }

    public void setScale(int scale) {
        this.scale = scale;
        requestLayout();
    }

    public void setSpace(int space) {
        this.space = space;
        requestLayout();
    }

    public void setType(int type) {
        this.type = type;
        requestLayout();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * With 3 pages, scale 6 and space 6, the dots take 3*6 + 2*6 = 30 px; as a bar the current
     * page is two dots wide, giving 4*6 + 12 = 36 px.
     */
    private int rowWidth() {
        if (count == 0) {
            return 0;
        }
        int dots = type == TYPE_BAR ? count + 1 : count;
        return dots * scale + (count - 1) * space;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted size within what the parent's spec allows.
        setMeasuredDimension(resolveSize(rowWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(scale + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (count == 0) {
            return;
        }
        // Centres the row; if the view is narrower than the row, left moves past the padding and
        // the ends are clipped.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth()) / 2.0f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - scale) / 2.0f;
        float radius = scale / 2.0f;
        for (int i = 0; i < count; i++) {
            // Only in bar type does the current page take double width.
            float width = (type == TYPE_BAR && i == current) ? scale * 2 : scale;
            rect.set(left, top, left + width, top + scale);
            canvas.drawRoundRect(rect, radius, radius, i == current ? frontPaint : backPaint);
            left += width + space;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // The count is re-read from the adapter, and the old one is kept if there is no adapter;
        // with 4 pages and position 9, current becomes 1.
        count = adapter == null ? count : adapter.getCount();
        // A looping pager reports positions past its page count.
        current = count > 0 ? position % count : position;
        invalidate();
        if (listener != null) {
            // The listener gets the raw position, not the wrapped one.
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}

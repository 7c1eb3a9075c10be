/*
 * Draws a centred row of dots, one per page, with the current page's dot in a second paint, and
 * measures itself to fit that row. Radius and page count feed both measuring and drawing, so the
 * four-radius centre spacing in onDraw matches the width measureLong asks for. Most methods run
 * their body only when PatchProxy.proxy reports the call as unsupported.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PageIndicator extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private int mCurrentPage;
    private final Paint mPaintFill;
    /**
     * Paint for every dot except the current page's, which mPaintFill draws alone.
     */
    private final Paint mPaintPageFill;
    private int mPageCount;
    private float mRadius;

    public PageIndicator(Context context) {
        super(context);
        this.mPaintPageFill = new Paint(1);
        this.mPaintFill = new Paint(1);
        init(context);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mPaintPageFill = new Paint(1);
        this.mPaintFill = new Paint(1);
        init(context);
    }

    public PageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mPaintPageFill = new Paint(1);
        this.mPaintFill = new Paint(1);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor the paints keep their defaults and the radius stays zero, so the
        // dots have no size.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 20382, new Class[]{Context.class}, Void.TYPE).isSupported && !isInEditMode()) {
            this.mPaintPageFill.setStyle(Paint.Style.FILL);
            this.mPaintPageFill.setColor(-3618616);
            this.mPaintFill.setStyle(Paint.Style.FILL);
            this.mPaintFill.setColor(-1);
            this.mRadius = DisplayUtils.dpToPx(3.0f);
            this.context = context;
        }
    }

    /**
     * Changes both colors without invalidate(), so they show only on the next draw pass.
     */
    public void setPaintColor(int pageColor, int indicatorColor) {
        if (!PatchProxy.proxy(new Object[]{new Integer(pageColor), new Integer(indicatorColor)}, this, changeQuickRedirect, false, 20383, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            this.mPaintPageFill.setColor(pageColor);
            this.mPaintFill.setColor(indicatorColor);
        }
    }

    /**
     * The argument goes through DisplayUtils.dpToPx like the default of 3; requestLayout follows
     * because both measured dimensions depend on the radius.
     */
    public void setRadius(int radius) {
        if (!PatchProxy.proxy(new Object[]{new Integer(radius)}, this, changeQuickRedirect, false, 20384, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.mRadius = DisplayUtils.dpToPx(radius);
            requestLayout();
        }
    }

    /**
     * Only stores the count, with no redraw or remeasure, so the row changes at the next draw and
     * the width at the next layout pass.
     */
    public void setPageCount(int pageCount) {
        this.mPageCount = pageCount;
    }

    /**
     * Redraws without relayout, since the measured size ignores which page is current.
     */
    public void setCurrentPage(int currentPage) {
        if (!PatchProxy.proxy(new Object[]{new Integer(currentPage)}, this, changeQuickRedirect, false, 20385, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.mCurrentPage = currentPage;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20386, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            super.onDraw(canvas);
            // With no pages nothing is drawn, not even the current-page dot.
            if (this.mPageCount != 0) {
                int longSize = getWidth();
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                int paddingTop = getPaddingTop();
                float pageRadis = this.mRadius;
                // distance between the centres of two neighbouring dots
                float indicatorRadis = 4.0f * pageRadis;
                float shortOffset = paddingTop + pageRadis;
                // Centres the row in the padded content area. Example: width 100, no padding,
                // radius 3, three pages gives 50 - 18 + 3 + 3 = 38, so centres fall at 38, 50 and
                // 62 around 50.
                float longOffset = (longSize - paddingLeft - paddingRight) / 2.0f - this.mPageCount * indicatorRadis / 2.0f + pageRadis
                        + (paddingLeft + pageRadis);
                int i = 0;
                while (i < this.mPageCount) {
                    float cx = i * indicatorRadis + longOffset;
                    // The current page's slot is skipped so only mPaintFill covers it, and a
                    // zero-alpha page paint hides every other dot.
                    if (this.mPaintPageFill.getAlpha() > 0 && i != this.mCurrentPage) {
                        canvas.drawCircle(cx, shortOffset, pageRadis, this.mPaintPageFill);
                    }
                    i++;
                }
                // Placed from mCurrentPage on the same grid; in the example above page 1 lands at
                // 50.
                canvas.drawCircle(this.mCurrentPage * indicatorRadis + longOffset, shortOffset, this.mRadius, this.mPaintFill);
            }
        }
    }

    private int measureLong(int measureSpec) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(measureSpec)}, this, changeQuickRedirect, false, 20388, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // EXACTLY uses the parent's size; otherwise the natural width below is used, capped by
        // AT_MOST and kept as is for UNSPECIFIED.
        if (1073741824 == specMode) {
            result = specSize;
        } else {
            float padding = getPaddingLeft() + getPaddingRight();
            // Dot diameters plus a one-diameter gap between neighbours plus padding: radius 3 and
            // three pages give 12 + 18 = 30 before padding.
            result = (int) (this.mRadius * 2.0f * (this.mPageCount - 1) + (this.mPageCount * 2 * this.mRadius + padding));
            if (-2147483648 == specMode) {
                return Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureShort(int measureSpec) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(measureSpec)}, this, changeQuickRedirect, false, 20389, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (1073741824 == specMode) {
            result = specSize;
        } else {
            // One diameter plus vertical padding plus one, truncated: radius 3 gives 7 before
            // padding.
            result = (int) (this.mRadius * 2.0f + getPaddingTop() + getPaddingBottom() + 1.0f);
            if (-2147483648 == specMode) {
                return Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 20387, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            setMeasuredDimension(measureLong(widthMeasureSpec), measureShort(heightMeasureSpec));
        }
    }
}

/*
 * Custom View that draws a circular progress indicator: a background ring, an optional centered
 * percentage label and a progress arc starting at 12 o'clock. Colors, sizes, max and style are
 * read from styled attributes in the constructor and can be changed through setters. setProgress
 * clamps and stores the value and requests a redraw. onDraw works out the geometry from the view
 * width on every pass. The style value selects either a stroked arc with a label (STROKE) or a
 * filled wedge without one (FILL).
 */
package com.baidu.homework.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

public class RoundProgressBar extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are the values of style. onDraw compares style against the literals 0 and 1, which
     * match these constants.
     */
    public static final int STROKE = 0;
    public static final int FILL = 1;
    private Paint paint;
    private int roundColor;
    private int roundProgressColor;
    private float roundWidth;
    private int textColor;
    private float textSize;
    private boolean textIsDisplayable;
    private int style;
    private int max;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A single Paint is shared by every drawing step; onDraw resets its color, style and
        // stroke width before each use.
        this.paint = new Paint(1);
        // Attributes are read by index within the RoundProgressBar styleable. Unset ones fall back
        // to defaults: max 100, text size 15, ring width 5 and style 0 (STROKE).
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        this.roundColor = mTypedArray.getColor(1, -65536);
        this.roundProgressColor = mTypedArray.getColor(2, -16711936);
        this.textColor = mTypedArray.getColor(5, -16711936);
        this.textSize = mTypedArray.getDimension(7, 15.0f);
        this.roundWidth = mTypedArray.getDimension(3, 5.0f);
        this.max = mTypedArray.getInteger(0, 100);
        this.textIsDisplayable = mTypedArray.getBoolean(6, true);
        this.style = mTypedArray.getInt(4, 0);
        mTypedArray.recycle();
    }

    @Override // android.view.View
    public void onDraw(Canvas totalCanvas) {
        if (PatchProxy.proxy(new Object[]{totalCanvas}, this, changeQuickRedirect, false, 19451, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(totalCanvas);
        // Both centre coordinates come from the width, so the ring assumes a square view.
        // Subtracting half the stroke keeps the ring inside the view: a width of 200 and a ring
        // width of 10 give a centre of 100 and a radius of 95.
        int totalCenterXY = getWidth() / 2;
        int centreX = totalCenterXY;
        int centreY = totalCenterXY;
        int radius = (int) (((float) totalCenterXY) - (this.roundWidth / 2.0f));
        this.paint.setColor(this.roundColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.roundWidth);
        this.paint.setAntiAlias(true);
        totalCanvas.drawCircle((float) centreX, (float) centreY, (float) radius, this.paint);
        if (this.textIsDisplayable && this.style == 0) {
            this.paint.setStrokeWidth(0.0f);
            this.paint.setColor(this.textColor);
            this.paint.setTextSize(this.textSize);
            this.paint.setTypeface(Typeface.DEFAULT_BOLD);
            // The float result is truncated, so a progress of 1 out of 3 shows as 33%.
            int percent = (int) ((((float) this.progress) / ((float) this.max)) * 100.0f);
            float textWidth = this.paint.measureText(percent + "%");
            // The label is centered horizontally by its measured width, and its baseline sits half
            // the text size below the centre.
            totalCanvas.drawText(percent + "%", ((float) centreX) - (textWidth / 2.0f), ((float) centreY) + (this.textSize / 2.0f), this.paint);
        }
        this.paint.setStrokeWidth(this.roundWidth);
        this.paint.setColor(this.roundProgressColor);
        // The arc's oval is inset by half the ring width from the ring's circle. With a width of
        // 200 and a ring width of 10 it spans 10 to 190, so the progress stroke lies on a radius
        // of 90, inside the background ring's 95.
        RectF oval = new RectF(((float) (centreX - radius)) + (this.roundWidth / 2.0f), ((float) (centreX - radius)) + (this.roundWidth / 2.0f), ((float) (centreX + radius)) - (this.roundWidth / 2.0f), ((float) (centreY + radius)) - (this.roundWidth / 2.0f));
        switch (this.style) {
            case 0:
                this.paint.setStyle(Paint.Style.STROKE);
                // 270° is 12 o'clock and the sweep is truncated to whole degrees, so 30 of 120
                // gives 90°. A zero max draws no sweep.
                totalCanvas.drawArc(oval, 270.0f, this.max == 0 ? 0.0f : (float) ((this.progress * 360) / this.max), false, this.paint);
                return;
            case 1:
                this.paint.setStyle(Paint.Style.FILL);
                // A filled wedge from the centre is drawn only when progress is non-zero, and this
                // style draws no percentage label.
                if (this.progress != 0) {
                    totalCanvas.drawArc(oval, 270.0f, (float) ((this.progress * 360) / this.max), true, this.paint);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public synchronized int getMax() {
        return this.max;
    }

    public synchronized void setMax(int max) {
        if (PatchProxy.proxy(new Object[]{new Integer(max)}, this, changeQuickRedirect, false, 19452, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Zero is accepted. The current progress is not clamped again here and no redraw is
        // requested.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return this.progress;
    }

    public synchronized void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 19453, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped: with a max of 100, setProgress(150) stores 100.
        if (progress > this.max) {
            progress = this.max;
        }
        if (progress <= this.max) {
            this.progress = progress;
            // postInvalidate schedules a redraw and may be called from a thread other than the UI
            // thread.
            postInvalidate();
        }
    }

    public int getCricleColor() {
        return this.roundColor;
    }

    public void setCricleColor(int cricleColor) {
        // The color, size and width setters don't request a redraw, so their changes show on the
        // next onDraw.
        this.roundColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return this.roundProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return this.textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return this.roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
}

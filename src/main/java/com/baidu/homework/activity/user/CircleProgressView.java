/*
 * Draws a circular progress indicator: a full background ring, a clockwise arc from the top whose
 * sweep is progress times 360 degrees, and optionally the progress as a whole-number percentage in
 * the centre. Progress is a fraction where 1 fills the ring, and the setters change a paint or the
 * value and then request a redraw. onSizeChanged, or setProgressCircleLengthDP, computes
 * progressRect, which onDraw needs before it can draw. Each method first lets a PatchProxy hot
 * patch replace it.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.display2.DisplayUtils;

public class CircleProgressView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The background ring and the progress arc are both strokes of the same width, and the text
     * paint centres text horizontally on the x it is drawn at.
     */
    private Paint progressBgPaint,
            progressPaint,
            textPaint;
    /**
     * Fraction of the ring to fill: 0.25 sweeps 90 degrees and shows 25%.
     */
    private float progress = 0;
    private boolean showText = true;

    /**
     * Square bounds of the ring, centred in the padded area; null until adjustProgressRect has
     * run.
     */
    private RectF progressRect;
    /**
     * Radius in pixels set through setProgressCircleLengthDP; 0 means the radius is fitted to the
     * view size instead.
     */
    private int circleLength;

    public CircleProgressView(Context context) {
        super(context);
        init(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // The three styled attributes are read by their position in this array: index 0 colours
        // the background ring, 1 the arc and 2 the text, and each falls back to a colour resource
        // when the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{
                2130970026,
                2130970027,
                2130970028
        });
        progressPaint.setColor(array.getColor(1, context.getResources().getColor(2131101013)));
        progressBgPaint.setColor(array.getColor(0, context.getResources().getColor(2131100973)));
        textPaint.setColor(array.getColor(2, context.getResources().getColor(2131101013)));
        array.recycle();
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10646, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The default stroke is 2dp for both rings and the default text size is 16dp, both
        // converted to pixels so they scale with screen density.
        progressBgPaint = new Paint();
        progressBgPaint.setAntiAlias(true);
        progressBgPaint.setStyle(Paint.Style.STROKE);
        progressBgPaint.setStrokeWidth(DisplayUtils.dpToPx(2.0F));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(DisplayUtils.dpToPx(2.0F));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtils.dpToPx(16.0F));
    }

    public void setProgress(float progress) {
        if (PatchProxy.proxy(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 10645, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.progress = progress;
        invalidate();
    }

    public void setProgress(long currentProgress, long totalProgress) {
        if (PatchProxy.proxy(new Object[]{new Long(currentProgress), new Long(totalProgress)}, this, changeQuickRedirect, false, 10644, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Casting to float before dividing avoids integer division: 30 of 120 gives 0.25, where
        // long division would give 0. A total of 0 gives Infinity, or NaN when the current value
        // is also 0.
        progress = (float) currentProgress / totalProgress;
        invalidate();
    }

    public void setProgressBgColor(@ColorInt int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 10648, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        progressBgPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(@ColorInt int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 10647, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressWidth(int width) {
        if (PatchProxy.proxy(new Object[]{new Integer(width)}, this, changeQuickRedirect, false, 10649, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The width is taken in dp and applied to both paints so the arc and the background ring
        // stay the same thickness.
        progressPaint.setStrokeWidth(DisplayUtils.dpToPx((float) width));
        progressBgPaint.setStrokeWidth(DisplayUtils.dpToPx((float) width));
        invalidate();
    }

    public void setProgressTextColor(@ColorInt int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 10650, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        textPaint.setColor(color);
        invalidate();
    }

    public void setProgressTextSizeDP(int sizeDP) {
        if (PatchProxy.proxy(new Object[]{new Integer(sizeDP)}, this, changeQuickRedirect, false, 10651, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        textPaint.setTextSize(DisplayUtils.dpToPx(sizeDP));
        invalidate();
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public void setProgressCircleLengthDP(int circleLengthDP) {
        if (PatchProxy.proxy(new Object[]{new Integer(circleLengthDP)}, this, changeQuickRedirect, false, 10652, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Applied at once using the current size; before layout getWidth and getHeight return 0,
        // and onSizeChanged later recomputes the bounds with the real size using this radius.
        this.circleLength = DisplayUtils.dpToPx(circleLengthDP);
        adjustProgressRect(getWidth(), getHeight());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldW), new Integer(oldH)}, this, changeQuickRedirect, false, 10653, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldW, oldH);
        adjustProgressRect(w, h);
    }

    private void adjustProgressRect(int w, int h) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h)}, this, changeQuickRedirect, false, 10654, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Example: a 100x80 px view with 10 px padding on every side gives an 80x60 area, and half
        // the smaller side is 30. A 4 px stroke (2dp at density 2) leaves a radius of 26, centred
        // at (50, 40).
        float fullWidth = w - getPaddingLeft() - getPaddingRight(),
                fullHeight = h - getPaddingTop() - getPaddingBottom();
        float circleLengthCache = fullWidth > fullHeight ? fullHeight / 2 : fullWidth / 2;
        // Subtracting the full stroke width keeps the stroke, which straddles the path, inside the
        // padded area.
        circleLengthCache -= progressPaint.getStrokeWidth();
        float centerX = fullWidth / 2 + getPaddingLeft();
        float centerY = fullHeight / 2 + getPaddingTop();
        if (circleLength == 0) {
            progressRect = new RectF(centerX - circleLengthCache, centerY - circleLengthCache, centerX + circleLengthCache, centerY + circleLengthCache);
        } else {
            progressRect = new RectF(centerX - circleLength, centerY - circleLength, centerX + circleLength, centerY + circleLength);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 10655, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // The radius is half the rect width, so the background circle lines up with the arc drawn
        // in the same rect.
        canvas.drawCircle(progressRect.centerX(), progressRect.centerY(), progressRect.width() / 2, progressBgPaint);
        // -90 degrees starts the arc at twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(progressRect, -90, progress * 360, false, progressPaint);
        if (showText) {
            // The cast truncates, so 0.257 shows as 25%.
            String showText = (int) (progress * 100) + "%";
            // Adding half the text size to the centre lowers the baseline so the glyphs sit
            // roughly centred, and subtracting 2dp lifts them slightly.
            canvas.drawText(showText, progressRect.centerX(), progressRect.centerY() + textPaint.getTextSize() / 2 - DisplayUtils.dpToPx(2.0F), textPaint);
        }
    }
}

/*
 * Draws one chart bar, scaled to a 0-100 value, as a filled path with a semicircular top cap and
 * bottom corners that either curve inward or flare out to the edges of the bounds. draw(Canvas)
 * reads the bounds size and passes it to the private draw. That method derives unit and barTop
 * from the size and scaledValue, builds the path, fills it and then clears it. unit and barTop
 * stay stored so that a subclass can place its own marks after calling draw.
 */
package com.baidu.homework.activity.exercises.ui.chart;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BarShapeDrawable extends Drawable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int barColor;
    /**
     * Recomputed on every draw: the y of the top of the bar's cap.
     */
    public int barTop;
    public final boolean leftRounded;
    public final Paint paint;
    /**
     * path and rect are reused on every draw instead of being allocated per frame.
     */
    public final Path path;
    public final RectF rect;
    public final boolean rightRounded;
    /**
     * Value in tenths of a percent; the constructor sets it to ten times value, and 1000 means the
     * bar fills the available height.
     */
    public int scaledValue;
    /**
     * Recomputed on every draw as a quarter of the width; the bar body spans unit to 3*unit
     * horizontally.
     */
    public int unit;
    public int value;

    public BarShapeDrawable(int barColor, int value, boolean leftRounded, boolean rightRounded) {
        this.barColor = barColor;
        this.scaledValue = 10 * value;
        this.value = value;
        this.leftRounded = leftRounded;
        this.rightRounded = rightRounded;
        this.rect = new RectF();
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.path = new Path();
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2774, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        draw(canvas, width, height, this.leftRounded, this.rightRounded);
    }

    private void draw(Canvas canvas, int w, int h, boolean leftRounded, boolean rightRounded) {
        Object[] args = {canvas, new Integer(w), new Integer(h), new Byte(leftRounded ? (byte) 1 : (byte) 0), new Byte(rightRounded ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intType = Integer.TYPE;
        if (PatchProxy.proxy(args, this, redirect, false, 2775, new Class[]{Canvas.class, intType, intType, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int color = this.barColor;
        Paint paint = this.paint;
        paint.setColor(color);
        // Example: w 40 and h 200 give unit 10 and available 180; the 2*unit held back is the
        // height of the top cap.
        int unit = w / 4;
        this.unit = unit;
        int available = h - (unit * 2);
        // scaledValue holds tenths of a percent of the available height
        int scaled = available * this.scaledValue;
        // With scaledValue 500, scaled / 1000 = 90, so barTop = 200 - 110 = 90; scaledValue 0
        // leaves barTop at h - 2*unit, a cap-only bar, and 1000 gives barTop 0.
        this.barTop = h - ((scaled / 1000) + (unit * 2));
        Path path = this.path;
        // Starts on the right side at x = 3*unit and runs down to unit above the bottom.
        path.moveTo(unit * 3, this.barTop);
        path.lineTo(3 * this.unit, h - this.unit);
        // A rounded right corner is a quarter arc from (3u, h-u) to (2u, h); otherwise a concave
        // arc curves out to (4u, h), the right edge of the bounds.
        if (rightRounded) {
            RectF arcRect = this.rect;
            int arcUnit = this.unit;
            arcRect.set(arcUnit, h - (arcUnit * 2), arcUnit * 3, h);
            path.arcTo(this.rect, 0.0f, 90.0f);
        } else {
            RectF arcRect = this.rect;
            int arcUnit = this.unit;
            arcRect.set(arcUnit * 3, h - (arcUnit * 2), arcUnit * 5, h);
            path.arcTo(this.rect, 180.0f, -90.0f);
        }
        // Runs along the bottom; each arcTo below joins the current point to its arc's start with
        // a straight segment.
        path.lineTo(0.0f, h);
        // Mirrors the right side: the rounded case turns from (2u, h) up to (u, h-u), and the
        // flared case curves from (0, h) up to (u, h-u).
        if (leftRounded) {
            RectF arcRect = this.rect;
            int arcUnit = this.unit;
            arcRect.set(arcUnit, h - (arcUnit * 2), arcUnit * 3, h);
            path.arcTo(this.rect, 90.0f, 90.0f);
        } else {
            RectF arcRect = this.rect;
            int arcUnit = this.unit;
            arcRect.set(-arcUnit, h - (arcUnit * 2), arcUnit, h);
            path.arcTo(this.rect, 90.0f, -90.0f);
        }
        path.lineTo(this.unit, this.barTop);
        // Top cap: a half circle in the box from barTop to barTop + 2*unit, going from (u,
        // barTop+u) over the top to (3u, barTop+u).
        this.rect.set(this.unit, this.barTop, 3 * this.unit, this.barTop + (this.unit * 2));
        path.arcTo(this.rect, 180.0f, 180.0f);
        canvas.drawPath(path, paint);
        // Clearing is required because the path field is reused, and stale segments would
        // otherwise be filled again on the next draw.
        path.reset();
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2778, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Reported as translucent because the curved, anti-aliased shape leaves transparent pixels
        // inside the bounds.
        return PixelFormat.TRANSLUCENT;
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        if (PatchProxy.proxy(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 2776, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Alpha and color filter go on the single shared paint, so in a subclass they also affect
        // everything drawn with that paint.
        this.paint.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
        if (PatchProxy.proxy(new Object[]{colorFilter}, this, changeQuickRedirect, false, 2777, new Class[]{ColorFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        this.paint.setColorFilter(colorFilter);
    }
}

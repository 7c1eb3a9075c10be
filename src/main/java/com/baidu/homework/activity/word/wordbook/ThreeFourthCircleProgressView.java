/*
 * Draws a three-quarter ring progress indicator with two stroke paints of equal width: a full
 * background track and a foreground arc whose length follows `progress`. `onSizeChanged` calls
 * `calculateRectSize`, which builds the square bounds that `onDraw` uses for both arcs. `rect` is
 * assigned only there, so drawing depends on a size change having happened first. `setProgress`
 * clamps to 0–100 and `setColor` changes only the foreground paint. Both call `invalidate` so the
 * next draw shows the new value.
 */
package com.baidu.homework.activity.word.wordbook;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.display2.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ThreeFourthCircleProgressView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint bgPaint;
    private Paint paint;
    private int progress;
    private RectF rect;

    public ThreeFourthCircleProgressView(Context context) {
        super(context);
        init();
    }

    public ThreeFourthCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThreeFourthCircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // Fits a square, inset by half the stroke width, centered in the view.
    private void calculateRectSize(int i, int i2) {
        // Every method asks `PatchProxy` first. When the result `isSupported`, the patched handler
        // has already run and the body here is skipped.
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 15139, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The stroke width is truncated to whole pixels. Insetting by half of it keeps the stroke,
        // which is centred on the arc path, inside the view.
        int strokeWidth = (int) this.paint.getStrokeWidth();
        int left;
        int top;
        int right;
        int bottom;
        // Wider than tall: the square's side is the height, centred horizontally. For example,
        // 200x100 with a 4px stroke gives left 52, top 2, right 148, bottom 98.
        if (i > i2) {
            int centerX = i / 2;
            int halfHeight = i2 / 2;
            top = strokeWidth / 2;
            left = centerX - halfHeight + top;
            right = centerX + halfHeight - top;
            bottom = i2 - top;
        } else {
            left = strokeWidth / 2;
            int centerY = i2 / 2;
            int halfWidth = i / 2;
            bottom = centerY + halfWidth - left;
            right = i - left;
            top = centerY - halfWidth + left;
        }
        this.rect = new RectF(left, top, right, bottom);
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15137, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both paints use the same dp-based stroke width, so the foreground arc exactly covers the
        // track beneath it.
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(DisplayUtils.dpToPx(2.0f));
        this.paint.setAntiAlias(true);
        this.paint.setColor(-256);
        this.bgPaint = new Paint();
        this.bgPaint.setStyle(Paint.Style.STROKE);
        this.bgPaint.setStrokeWidth(DisplayUtils.dpToPx(2.0f));
        this.bgPaint.setAntiAlias(true);
        this.bgPaint.setColor(-1118482);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 15141, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Android measures angles clockwise from the 3 o'clock position. Starting at 135° and
        // sweeping 270° leaves the bottom quarter of the circle open.
        canvas.drawArc(this.rect, 135.0f, 270.0f, false, this.bgPaint);
        // The sweep is cast to whole degrees: progress 50 gives 135, and progress 33 gives 89.1,
        // which becomes 89.
        canvas.drawArc(this.rect, 135.0f, (int) ((this.progress / 100.0f) * 270.0f), false, this.paint);
    }

    @Override // android.view.View
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, 15138, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(i, i2, i3, i4);
        calculateRectSize(i, i2);
    }

    public void setColor(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 15142, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.paint.setColor(i);
        invalidate();
    }

    public void setProgress(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 15140, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clamping keeps the foreground sweep between 0 and 270 degrees, so it never runs past the
        // track.
        if (i < 0) {
            i = 0;
        } else if (i > 100) {
            i = 100;
        }
        this.progress = i;
        invalidate();
    }
}

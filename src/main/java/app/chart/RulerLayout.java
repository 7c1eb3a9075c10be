/*
 * Lays out a horizontal ruler of evenly spaced ticks from startX to startX plus width, with line
 * and text paints and a text baseline offset. indexAt converts a PaintConfig's horizontal offset
 * into the nearest tick index.
 */
package app.chart;

import android.graphics.Paint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RulerLayout {
    public Paint linePaint;
    public Paint textPaint;
    public final float startX;
    public final float endX;
    public final float top;
    public final float baseline;
    public final float gap;
    public final int textColor;
    public final int tickHeight;
    public final String[] labels;
    public final int segmentCount;
    public final float step;
    public static ChangeQuickRedirect changeQuickRedirect;
    public final float padding;
    public int bound = 2;

    public RulerLayout(float startX, float y, float width, int count,
                       float lineHeight, float lineWidth, float gap,
                       int lineColor, int textColor, int tickHeight, int textSize, int padding,
                       String[] labels) {
        super();
        this.startX = startX;
        this.endX = startX + width;
        this.top = y;
        // The padding is an int parameter widened to float.
        this.padding = padding;
        this.gap = gap;
        this.textColor = textColor;
        this.tickHeight = tickHeight;
        this.labels = labels;
        // count is the number of ticks, so the number of gaps is one less. With count 5 there are
        // 4 segments.
        this.segmentCount = count - 1;
        // Float division, so a count of 1 gives a segment count of 0 and an infinite step, with no
        // exception. A width of 400 and count 5 gives a step of 100.
        this.step = width / (float) this.segmentCount;
        this.linePaint = new Paint();
        Paint p1 = this.linePaint;
        p1.setColor(lineColor);
        p1.setStrokeWidth(lineWidth);
        p1.setAntiAlias(true);
        this.textPaint = new Paint();
        Paint p2 = this.textPaint;
        p2.setColor(textColor);
        p2.setTextSize(textSize);
        p2.setAntiAlias(true);
        Paint.FontMetrics fm = this.textPaint.getFontMetrics();
        // offset that vertically centers the text around half the text size
        this.baseline = ((fm.bottom - fm.top) / 2.0f) - fm.bottom + (float) (textSize / 2);
    }

    public final int indexAt(PaintConfig config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 33084, new Class[]{PaintConfig.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        float x = config.offset - this.startX;
        // Adding half a step before truncating rounds to the nearest tick. With startX 20, step
        // 100 and offset 170, x is 150 and the result is 2. The result is not clamped to
        // 0..segmentCount, and truncation toward zero maps x -80 to 0 and x -160 to -1.
        return (int) ((this.step / 2.0f + x) / this.step);
    }
}

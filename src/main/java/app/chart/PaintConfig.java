/*
 * Holds two anti-aliased paints and the geometry of a chart marker. The offset is mutable and gets
 * mapped to a ruler tick by RulerLayout.indexAt.
 */
package app.chart;

import android.graphics.Paint;

import com.meituan.robust.ChangeQuickRedirect;

public final class PaintConfig {
    public Paint textPaint;
    public Paint linePaint;
    public final float startX;
    public final float radius;
    public float offset;
    /**
     * Not set by the constructor, so it starts false.
     */
    public boolean enabled;
    public final float minWidth;
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int barColor;

    public PaintConfig(int lineColor, float offset, float startX, int barColor, float radius) {
        super();
        this.radius = radius;
        this.barColor = barColor;
        this.linePaint = new Paint();
        Paint p1 = this.linePaint;
        p1.setColor(lineColor);
        p1.setAntiAlias(true);
        this.textPaint = new Paint();
        Paint p2 = this.textPaint;
        p2.setColor(barColor);
        p2.setAntiAlias(true);
        // The larger value is truncated to an int and then stored as a float. A radius of 37.8
        // gives 50.0, and 62.7 gives 62.0.
        this.minWidth = (int) Math.max(50.0F, radius);
        this.offset = offset;
        this.startX = startX;
    }
}

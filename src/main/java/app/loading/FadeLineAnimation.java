/*
 * Animation that keeps a stroked, anti-aliased paint for one line segment, stored as its midpoint
 * plus the start and end offsets from that midpoint. Each frame sets only the paint's alpha,
 * computed from startAlpha, endAlpha and the animation time, and leaves the Transformation
 * unchanged. The fade therefore shows only where this paint is drawn.
 */
package app.loading;

import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 线条透明度渐变动画
 */
public final class FadeLineAnimation extends Animation {
    public final PointF startOffset;
    public final PointF endOffset;
    public final PointF midpoint;
    public float progress;

    public final Paint paint = new Paint();

    public float startAlpha = 1.0f;
    public float endAlpha = 0.4f;

    public FadeLineAnimation(PointF start, PointF end, final int color, final int size) {
        // Offsets are relative to the midpoint: start (0,0) and end (10,4) give midpoint (5,2),
        // startOffset (-5,-2) and endOffset (5,2).
        this.midpoint = new PointF((start.x + end.x) / 2.0f, (start.y + end.y) / 2.0f);
        this.startOffset = new PointF(start.x - this.midpoint.x, start.y - this.midpoint.y);
        this.endOffset = new PointF(end.x - this.midpoint.x, end.y - this.midpoint.y);
        this.paint.setColor(color);
        this.paint.setStrokeWidth(size);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // The helper's result is scaled by 255 and truncated to an int alpha, so it is expected to
        // lie in 0..1.
        this.paint.setAlpha((int) (255.0f * androidx.appcompat.graphics.drawable.LinearInterpolation.b(this.endAlpha, this.startAlpha, interpolatedTime, this.startAlpha)));
    }
}

/*
 * Maps an animation fraction to an eased value on a cubic Bezier curve. The curve's ends are fixed
 * at (0,0) and (1,1), and its two inner control points are (f, 0) and (f2, 1). getInterpolation
 * inverts the x curve by scanning 4096 parameter steps, then evaluates the y curve at the step it
 * found. cachedIndex remembers the last matched step, so rising inputs resume the scan there
 * instead of starting from zero.
 */
package anim.interpolator;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CubicBezierInterpolator implements Interpolator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int cachedIndex = 0;
    public final PointF startPoint;
    public final PointF endPoint;

    public CubicBezierInterpolator(float f, float f2) {
        PointF pointF = new PointF();
        this.startPoint = pointF;
        PointF pointF2 = new PointF();
        this.endPoint = pointF2;
        pointF.x = f;
        pointF.y = 0.0f;
        pointF2.x = f2;
        pointF2.y = 1.0f;
    }

    /**
     * Evaluates one coordinate of a Bezier curve at parameter d, with control values 0, d2, d3 and
     * 1; for example d=0.5, d2=0.25, d3=0.75 gives 0.125 + 0.28125 + 0.09375 = 0.5.
     */
    public static double cubicBezier(double d, double d2, double d3) {
        double d4 = 1.0d - d;
        double squared = d * d;
        double d4Squared = d4 * d4;
        return squared * d * 1.0d + (d4 * 3.0d * squared * d3 + (d4Squared * 3.0d * d * d2 + d4Squared * d4 * 0.0d));
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 4782, new Class[]{Float.TYPE}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        float f2 = f;
        // Search a 4096-step table from the last matched step onward
        if (cubicBezier((this.cachedIndex * 1.0f) / 4096.0f, this.startPoint.x, this.endPoint.x) >= f) {
            // If the cached step already reaches f, the input has not moved forward, so the scan
            // restarts at zero to find the first step that reaches f.
            this.cachedIndex = 0;
        }
        // When no step reaches f, the loop ends with f2 = 4095/4096 and cachedIndex is left
        // unchanged.
        for (int i = this.cachedIndex; i < 4096; i++) {
            f2 = (i * 1.0f) / 4096.0f;
            if (cubicBezier(f2, this.startPoint.x, this.endPoint.x) >= f) {
                this.cachedIndex = i;
                break;
            }
        }
        double cubicBezier = cubicBezier(f2, this.startPoint.y, this.endPoint.y);
        // A y above 0.999 snaps to exactly 1 and resets the cache, so the next run scans from step
        // zero.
        if (cubicBezier > 0.999d) {
            this.cachedIndex = 0;
            cubicBezier = 1.0d;
        }
        return (float) cubicBezier;
    }
}

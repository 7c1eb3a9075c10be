/*
 * Static 2D helpers: rotatePoint writes into a caller-supplied PointF the result of rotating (x,
 * y) about (toX, toY) by an angle in degrees, and normalizedVector rotates a vector by radians and
 * rescales it to a given length. Each first asks PatchProxy whether a redirect handles the call.
 */
package app.geometry;

import android.graphics.PointF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Rotation and simple geometry helpers for 2D points and vectors.
 */
public final class PointGeometry {
	    public static ChangeQuickRedirect changeQuickRedirect;

	/*
	 *  rotate the point around center
	 * */
	    public static void rotatePoint(PointF point, float rotation, float x, float y, float toX, float toY) {
	        if (PatchProxy.proxy(new Object[]{point, new Float(rotation), new Float(x), new Float(y), new Float(toX), new Float(toY)}, null, changeQuickRedirect, true, 25537, new Class[]{PointF.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, PointF.class).isSupported) {
	            return;
	        }
	        // Multiples of 360, including 0 and -360, copy (x, y) unchanged and skip the
	        // trigonometry; for example 720 % 360 is 0.
	        if (rotation % 360.0f == 0.0f) {
	            point.x = x;
	            point.y = y;
	            return;
	        }
	        // Degrees become radians and are narrowed to float before cos and sin; rotating (1, 0)
	        // by 90 about (0, 0) gives roughly (0, 1), with float rounding leaving a tiny nonzero
	        // x.
	        point.x = (float) ((((x - toX) * Math.cos((float) ((rotation * 3.141592653589793d) / 180.0d))) - ((y - toY) * Math.sin((float) ((rotation * 3.141592653589793d) / 180.0d))) + toX));
	        point.y = (float) (((x - toX) * Math.sin((float) ((rotation * 3.141592653589793d) / 180.0d))) + ((y - toY) * Math.cos((float) ((rotation * 3.141592653589793d) / 180.0d))) + toY);
	    }

	    // rotates (left, top) by angle, then scales the result to the given length
	    public static double[] normalizedVector(float left, float top, double angle, double distance) {
	        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{new Float(left), new Float(top), new Double(angle), new Byte((byte) 1), new Double(distance)}, null, changeQuickRedirect, true, 25532, new Class[]{Float.TYPE, Float.TYPE, Double.TYPE, Boolean.TYPE, Double.TYPE}, double[].class);
	        if (redirect.isSupported) {
	            return (double[]) redirect.result;
	        }

	        // Here the angle is in radians, unlike rotatePoint; (1, 0) at π/2 with distance 2
	        // gives roughly (0, 2).
	        double rx = (left * Math.cos(angle)) - (top * Math.sin(angle));
	        double ry = (left * Math.sin(angle)) + (top * Math.cos(angle));
	        double length = Math.sqrt((rx * rx) + (ry * ry));

	        // A zero input vector makes length 0, so both components come out NaN.
	        return new double[]{(rx / length) * distance, (ry / length) * distance};
	    }
	}

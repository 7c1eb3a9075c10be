/*
 * Geometry helpers: one builds a rectangle around a center point, the other turns an
 * at-sign-separated string of eight numbers into a closed four-sided Path scaled by density. Each
 * lets a Robust patch answer the call first and runs its own body only when none does.
 */
package app.pathanim;

import android.graphics.Path;
import android.graphics.RectF;

import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GeometryUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RectF createCenteredRect(float centerX, float centerY, float width, float height) {
        Object[] objArr = {new Float(centerX), new Float(centerY), new Float(width), new Float(height)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 31448, clsArr, RectF.class);
        if (proxy.isSupported) {
            return (RectF) proxy.result;
        }
        // Half the size goes on each side, so center (100, 50) with width 40 and height 20 gives
        // left 80, top 40, right 120 and bottom 60.
        return new RectF(centerX - (width / 2.0f), centerY - (height / 2.0f), centerX + (width / 2.0f), centerY + (height / 2.0f));
    }

    // Builds a closed quadrilateral from eight "@"-separated coordinates scaled by density.
    public static Path createQuadPath(String pathData, float density) {
        Object[] objArr = {pathData, new Float(density)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, Float.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 31449, clsArr, Path.class);
        if (proxy.isSupported) {
            return (Path) proxy.result;
        }
        float[] points = new float[8];
        try {
            String[] parts = pathData.split("@");
            int index = 0;
            while (index < 8) {
                int current = index;
                index++;
                // Scaling then casting to int truncates toward zero, so 1.3 at density 1.5 gives
                // 1.95 and then 1. Fewer than eight parts, or a null string, throws into the catch
                // below, and every point not yet filled stays 0 at the origin.
                points[current] = (float) ((int) (NumberParseUtils.parseFloat(parts[current]) * density));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        Path path = new Path();
        path.moveTo(points[0], points[1]);
        path.lineTo(points[2], points[3]);
        path.lineTo(points[4], points[5]);
        path.lineTo(points[6], points[7]);
        path.close();
        return path;
    }
}

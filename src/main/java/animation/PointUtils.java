/*
 * Returns a new Point with the same coordinates, so changes to the copy leave the source
 * untouched; a null point throws NullPointerException.
 */
package animation;

import android.graphics.Point;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PointUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Point copyPoint(Point point) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{point}, null, changeQuickRedirect, true, 32121, new Class[]{Point.class}, Point.class);
        if (result.isSupported) {
            return (Point) result.result;
        }
        return new Point(point.x, point.y);
    }
}

/*
 * Returns a new Point with the same x and y, so the copy can be changed without touching the
 * original; a null point throws NullPointerException.
 */
package com.homework.take.paper.util;

import android.graphics.Point;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 复制point(new Instance)
 **/
public class PointCopier {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Point copyPoint(Point point) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{point}, null, changeQuickRedirect, true, 22454, new Class[]{Point.class}, Point.class);
        return proxy.isSupported ? (Point) proxy.result : new Point(point.x, point.y);
    }
}

/*
 * Builds a closed four-corner Android Path from eight floats read as x,y pairs through the shared
 * INSTANCE; when the PatchProxy reports the call as supported, its result is returned instead.
 */
package com.baidu.homework.activity.search.newsearchv3.widget;

import android.graphics.Path;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QuadPathBuilder {
    @NotNull
    public static final QuadPathBuilder INSTANCE = new QuadPathBuilder();
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public final Path createQuadPath(@Nullable float[] fArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fArr}, this, changeQuickRedirect, false, 9054, new Class[]{float[].class}, Path.class);
        if (proxy.isSupported) {
            return (Path) proxy.result;
        }
        Path path = new Path();
        // A null array gives an empty path, while a non-null one must hold at least eight values.
        if (fArr == null) {
            return path;
        }
        path.reset();
        // Corners are joined in array order, so {0,0, 10,0, 10,5, 0,5} traces a 10 by 5 rectangle
        // and close() adds the edge back to the first corner.
        path.moveTo(fArr[0], fArr[1]);
        path.lineTo(fArr[2], fArr[3]);
        path.lineTo(fArr[4], fArr[5]);
        path.lineTo(fArr[6], fArr[7]);
        path.close();
        return path;
    }
}

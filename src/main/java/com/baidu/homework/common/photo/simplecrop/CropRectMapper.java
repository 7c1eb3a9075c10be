/*
 * Keeps a source rectangle and its image under a Matrix: update maps sourceRect into mappedRect,
 * and the two getters read mappedRect's size. Both fields must be set non-null beforehand, and the
 * getters reflect only the latest update.
 */
package com.baidu.homework.common.photo.simplecrop;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CropRectMapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RectF mappedRect;
    public RectF sourceRect;

    public void update(Matrix matrix) {
        if (!PatchProxy.proxy(new Object[]{matrix}, this, changeQuickRedirect, false, 19365, new Class[]{Matrix.class}, Void.TYPE).isSupported) {
            // mapRect stores the axis-aligned bounds of the transformed rectangle, so under
            // rotation the width and height are those of the bounding box.
            matrix.mapRect(this.mappedRect, this.sourceRect);
        }
    }

    public final float getMappedWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19366, new Class[0], Float.TYPE);
        return result.isSupported ? ((Float) result.result).floatValue() : this.mappedRect.width();
    }

    public final float getMappedHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19367, new Class[0], Float.TYPE);
        return result.isSupported ? ((Float) result.result).floatValue() : this.mappedRect.height();
    }
}

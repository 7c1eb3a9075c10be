/*
 * Paint source for doodle strokes, either a solid color or a bitmap with tiling modes and an
 * optional matrix. The type is fixed at construction and decides which fields matter. copy builds
 * a new brush of the same type and carries over the tiling, matrix and alpha.
 */
package com.baidu.homework.widget.doodle;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Shader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DoodleBrush {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int alpha = 1;
    public int color;
    public Bitmap bitmap;
    public final BrushType type;
    public Matrix matrix;
    public Shader.TileMode tileModeX = Shader.TileMode.MIRROR;
    public Shader.TileMode tileModeY = Shader.TileMode.MIRROR;

    public enum BrushType {
        COLOR,
        BITMAP;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public BrushType getType() {
        return this.type;
    }

    public DoodleBrush(int i) {
        this.type = BrushType.COLOR;
        this.color = i;
    }

    public DoodleBrush(Bitmap bitmap2) {
        this.type = BrushType.BITMAP;
        this.matrix = null;
        this.bitmap = bitmap2;
        this.tileModeX = Shader.TileMode.MIRROR;
        this.tileModeY = Shader.TileMode.MIRROR;
    }

    public final DoodleBrush copy() {
        DoodleBrush doodleBrush;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25378, new Class[0], DoodleBrush.class);
        if (result.isSupported) {
            return (DoodleBrush) result.result;
        }
        if (this.type == BrushType.COLOR) {
            doodleBrush = new DoodleBrush(this.color);
        } else {
            // The new brush holds the same Bitmap reference, so the pixels are shared, not
            // duplicated.
            doodleBrush = new DoodleBrush(this.bitmap);
        }
        doodleBrush.tileModeX = this.tileModeX;
        doodleBrush.tileModeY = this.tileModeY;
        // The copy gets its own Matrix object built from this one, so later edits to one brush's
        // matrix do not change the other's.
        doodleBrush.matrix = new Matrix(this.matrix);
        doodleBrush.alpha = this.alpha;
        return doodleBrush;
    }
}

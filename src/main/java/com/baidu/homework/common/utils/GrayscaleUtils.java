/*
 * Greys out a view when the "homepage_grey" A/B item holds exactly "1". applyGrayscaleLayer reads
 * that flag, then gives the view a hardware layer whose paint carries a zero-saturation colour
 * filter from createGrayscalePaint. Both steps can be replaced by patches through PatchProxy, and
 * the flag lookup has a hook of its own.
 */
package com.baidu.homework.common.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.homework.abtest.model.ABItemBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import abtest.AbTestFacade;

public final class GrayscaleUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final GrayscaleUtils INSTANCE = new GrayscaleUtils();

    public final void applyGrayscaleLayer(@Nullable View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20950, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean grayEnabled;
        // The flag check has its own hook, so a patch can force grey on or off without touching
        // the layer code.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20949, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            grayEnabled = (Boolean) proxyResult.result;
        } else {
            ABItemBean item = AbTestFacade.getItem("homepage_grey");
            // A missing item, a null value or a throwing getValue all leave this empty, which
            // reads as disabled.
            String value = "";
            if (item != null) {
                try {
                    String itemValue = item.getValue();
                    if (itemValue != null) {
                        value = itemValue;
                    }
                } catch (Exception e) {
                    // keep the empty default
                }
            }
            // Only the exact string "1" enables grey; "true" or " 1" do not.
            grayEnabled = value.equals("1");
        }
        if (grayEnabled && view != null) {
            try {
                // The paint's colour filter is applied
                // when the layer is composited, so the whole subtree turns grey. Any failure is
                // swallowed and the view keeps its colours.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, createGrayscalePaint());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final Paint createGrayscalePaint() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20951, new Class[0], Paint.class);
        if (proxyResult.isSupported) {
            return (Paint) proxyResult.result;
        }
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns each pixel into its weighted luminance. For example, pure red (255,
        // 0, 0) becomes about 0.213 × 255 ≈ 54 on all three channels, and alpha is kept.
        colorMatrix.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return paint;
    }
}

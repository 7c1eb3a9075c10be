package com.baidu.homework.common.photo.edit.lib.mosaic;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Builds the mosaic layer that the mosaic brush paints with.
 */
public final class MosaicBitmapUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MosaicBitmapUtils() {
    }

    /**
     * The bitmap in square tiles of one colour each, at the bitmap's own size: one tile side is a
     * fortieth of the shorter side, at least 8 pixels. For example, a 1080 × 1920 photo gets 27
     * pixel tiles. Null for a null or empty bitmap.
     */
    public static Bitmap createMosaic(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int tile = Math.max(8, Math.min(width, height) / 40);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / tile), Math.max(1, height / tile), true);
        Bitmap mosaic = Bitmap.createScaledBitmap(small, width, height, false);
        if (small != mosaic && small != bitmap) {
            small.recycle();
        }
        return mosaic;
    }
}

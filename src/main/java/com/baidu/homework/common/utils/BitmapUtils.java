package com.baidu.homework.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * The bitmap helpers under the name these callers use (see BitmapUtils2), with view capture.
 */
public class BitmapUtils extends BitmapUtils2 {
    /** Draws the view's full content, height px tall (0 for its own height); null when empty. */
    public static Bitmap captureWebView(View view, int height) {
        int width = view.getWidth();
        int h = height > 0 ? height : view.getHeight();
        if (width <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureWebView(View view) { return captureWebView(view, 0); }
}

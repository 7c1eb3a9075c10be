// Stand-in for the label printer SDK (com.hprt.openssl, not served by any registry): turns a
// bitmap into one grey byte a pixel (0 black .. 255 white), row by row, after contrast, brightness
// and gamma. The printer's own data format and its key check are not rebuilt.
package com.hprt.openssl.miaobao;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class GrayscaleTool {
    private GrayscaleTool() {
    }

    public static byte[] getBitmapData(Bitmap bitmap, float contrast, float brightness, String key, float gamma) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] out = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float lum = 0.299f * Color.red(p) + 0.587f * Color.green(p) + 0.114f * Color.blue(p);
            // Transparent pixels print as paper white.
            float alpha = Color.alpha(p) / 255f;
            lum = lum * alpha + 255f * (1f - alpha);
            float v = (lum - 128f) * contrast + 128f + brightness;
            v = Math.max(0f, Math.min(255f, v));
            v = 255f * (float) Math.pow(v / 255f, gamma);
            out[i] = (byte) Math.round(v);
        }
        return out;
    }
}

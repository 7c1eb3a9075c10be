package app.print.util;

import android.graphics.Bitmap;

import com.hprt.openssl.miaobao.GrayscaleTool;

/**
 * Bitmap conversion for print tasks through GrayscaleTool.
 */
public class GrayscaleConverter {

    /**
     * Convert a bitmap to printer data with GrayscaleTool.
     */
    public static byte[] toGrayscaleBytes(Bitmap bitmap) {
        // All four arguments go to GrayscaleTool unchanged, and changing any of them alters the
        // output of every print task.
        return GrayscaleTool.getBitmapData(bitmap, 1.2f, 14f,
                "B32qynM2XPNQH3ZJNMqDjOOgMHpI9G6M4LLUNR7xJ7bEXq7AqMakqOxlYEcg1qUl9O3Soyqxxb2797KzAT0wm394r+JpA815nCqz/UrRe1pk93tTYylww5AHLTX8bZogO54CvqtezRHTwwkBwYHf4q16QBmqAp3u2Izd8nMa1lGRM9HLRpxBMOwyBEtupJtd",
                0.8f);
    }
}

/*
 * Rotates a bitmap about its center by a number of degrees and returns either the rotated copy or
 * the input unchanged.
 */
package com.homework.translate.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BitmapUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bitmap rotateBitmap(Bitmap bitmap, int orientationDegree) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap, new Integer(orientationDegree)}, null, changeQuickRedirect, true, 23341, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // A rotation of 0, a null bitmap or a recycled bitmap is returned as given, with no work
        // done.
        if (orientationDegree != 0 && bitmap != null && !bitmap.isRecycled()) {
            Matrix matrix = new Matrix();
            matrix.setRotate((float) orientationDegree, ((float) bitmap.getWidth()) / 2.0f, ((float) bitmap.getHeight()) / 2.0f);
            try {
                // With a center pivot, createBitmap fits the output to the rotated bounds, so a
                // 100×200 bitmap turned 90 degrees comes back 200×100. On any failure, including
                // out of memory, the original bitmap is returned, and the input is never recycled
                // here.
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap can hand back the source instance itself, so the result may be the
                // same object as the input.
                if (bitmap != rotatedBitmap) {
                    bitmap = rotatedBitmap;
                }
            } catch (OutOfMemoryError unused) {
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return bitmap;
    }
}

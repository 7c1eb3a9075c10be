/*
 * Rotates a bitmap about its centre, and returns the input unchanged whenever rotation is
 * unnecessary or fails. The result is either a new rotated bitmap or the input reference itself.
 */
package app.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BitmapUtils2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        // If a Robust hot patch replaces this method, its result is returned and the body below is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap, new Integer(rotate)}, null, changeQuickRedirect, true, 33148, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // Zero degrees, null input or a recycled bitmap come back unchanged, since a recycled
        // bitmap cannot be read for the copy.
        if (rotate == 0 || bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(rotate, ((float) bitmap.getWidth()) / 2.0f, ((float) bitmap.getHeight()) / 2.0f);
        try {
            // createBitmap sizes the output to the rotated bounds, so a 100x50 bitmap turned 90
            // degrees comes back as 50x100.
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            return bitmap != rotatedBitmap ? rotatedBitmap : bitmap;
        } catch (OutOfMemoryError e) {
            return bitmap;
        } catch (Throwable th) {
            th.printStackTrace();
            return bitmap;
        }
    }
}

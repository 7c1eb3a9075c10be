/*
 * Converts between Android Bitmaps and native matrix handles, and resizes one matrix into another,
 * all through native functions in the imagetools library. The static block loads that library the
 * same way HandWriteMat does. A caller can load a bitmap into one HandWriteMat, resize it into a
 * second, and write that one back into a bitmap. The two-argument conversions delegate with the
 * flag set to false, and the three-argument ones reject null inputs before reaching native code.
 * Every public wrapper first asks the installed redirect and returns early when the redirect
 * reports the call as supported.
 */
package com.dradenor.imageresizetools;

import android.graphics.Bitmap;

import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import wg.NativeLibraryLoader;

public class ImageResizeTools {
    public static final int INTER_AREA = 3;
    public static ChangeQuickRedirect changeQuickRedirect;

    private static native void nBitmapToMat2(Bitmap bitmap, long matNativeObj, boolean flag);

    private static native void nMatToBitmap2(long matNativeObj, Bitmap bitmap, boolean flag);

    private static native void resize_0(long srcNativeObj, long dstNativeObj, double sizeWidth, double sizeHeight, double scaleX, double scaleY, int interpolation);

    static {
        try {
            System.loadLibrary("imagetools");
        } catch (Throwable unused) {
            // Fall back to the app's own library loader
            try {
                NativeLibraryLoader.a(BaseApplication.getApplication(), "imagetools");
            } catch (Throwable unused2) {
            }
        }
    }

    public static native String decryptkey();

    /**
     * handWriteMat is the source and handWriteMat2 the destination, matching resize_0's parameter
     * order. The size, scale and interpolation values pass through unchanged. Neither handle is
     * null-checked, so a null mat throws NullPointerException when its nativeObj is read.
     */
    public static void resize(HandWriteMat handWriteMat, HandWriteMat handWriteMat2, double sizeWidth, double sizeHeight, double scaleX, double scaleY, int interpolation) {
        if (PatchProxy.proxy(new Object[]{handWriteMat, handWriteMat2, new Double(sizeWidth), new Double(sizeHeight), new Double(scaleX), new Double(scaleY), new Integer(interpolation)}, null, changeQuickRedirect, true, 44483, new Class[]{HandWriteMat.class, HandWriteMat.class, Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        resize_0(handWriteMat.nativeObj, handWriteMat2.nativeObj, sizeWidth, sizeHeight, scaleX, scaleY, interpolation);
    }

    public static void bitmapToMat(Bitmap bitmap, HandWriteMat handWriteMat) {
        if (PatchProxy.proxy(new Object[]{bitmap, handWriteMat}, null, changeQuickRedirect, true, 44479, new Class[]{Bitmap.class, HandWriteMat.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same as calling the three-argument form with flag false, which still performs the null
        // checks.
        bitmapToMat(bitmap, handWriteMat, false);
    }

    public static void matToBitmap(HandWriteMat handWriteMat, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{handWriteMat, bitmap}, null, changeQuickRedirect, true, 44481, new Class[]{HandWriteMat.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        matToBitmap(handWriteMat, bitmap, false);
    }

    public static void bitmapToMat(Bitmap bitmap, HandWriteMat handWriteMat, boolean flag) {
        // The flag is boxed as a Byte for the redirect's argument array, 1 for true and 0 for
        // false.
        if (PatchProxy.proxy(new Object[]{bitmap, handWriteMat, new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 44480, new Class[]{Bitmap.class, HandWriteMat.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Bitmap is checked before mat here, while matToBitmap checks mat first, so when both are
        // null the two methods report different messages.
        if (bitmap == null) {
            throw new IllegalArgumentException("bmp == null");
        }
        if (handWriteMat == null) {
            throw new IllegalArgumentException("mat == null");
        }
        nBitmapToMat2(bitmap, handWriteMat.nativeObj, flag);
    }

    public static void matToBitmap(HandWriteMat handWriteMat, Bitmap bitmap, boolean flag) {
        if (PatchProxy.proxy(new Object[]{handWriteMat, bitmap, new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 44482, new Class[]{HandWriteMat.class, Bitmap.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (handWriteMat == null) {
            throw new IllegalArgumentException("mat == null");
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("bmp == null");
        }
        // The bitmap must be non-null and is written by native code from the matrix behind the
        // handle.
        nMatToBitmap2(handWriteMat.nativeObj, bitmap, flag);
    }
}

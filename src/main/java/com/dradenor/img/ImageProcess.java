/*
 * Exposes one native bitmap routine and loads its native library when the class initializes.
 */
package com.dradenor.img;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;

public class ImageProcess {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static native void usmBitmap(Bitmap bitmap, int radius, int amount);

    static {
        System.loadLibrary("image_process");
    }
}

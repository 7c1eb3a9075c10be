/*
 * Exposes a native routine that receives a pixel array, a result array, the image width and
 * height, two weights, a threshold and a mode. The class initializer loads the backing library
 * first through the system loader, then through ReLinker with the application context.
 */
package com.dradenor.img;

import com.getkeepsafe.relinker.ReLinker;
import com.baidu.homework.base.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;

public class SobelRecognition {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static native void recognitionReturn(int[] pixels, int[] result, int width, int height, double weightX, double weightY, double threshold, int mode);

    static {
        // If both loads throw, the error is swallowed and class initialization still succeeds, so
        // recognitionReturn would then fail with UnsatisfiedLinkError when called.
        try {
            System.loadLibrary("sobel_recognition");
        } catch (Throwable e) {
            // Fall back to loading the library through the app context
            try {
                ReLinker.loadLibrary(AppContextHolder.getContext(), "sobel_recognition");
            } catch (Throwable ignored) {
            }
        }
    }
}

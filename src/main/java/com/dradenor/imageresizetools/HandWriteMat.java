/*
 * Wraps a native matrix handle from the imagetools library: the constructor obtains the handle,
 * the size accessors query it, and release frees it. The static block loads the library before any
 * native method runs, trying the system loader first and then the app's loader. width and height
 * simply return cols and rows. Each public method first lets an installed redirect supply its
 * result.
 */
package com.dradenor.imageresizetools;

import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import wg.NativeLibraryLoader;

public class HandWriteMat {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handle returned by n_Mat and passed to every native call; being final, it keeps its value
     * after release.
     */
    public final long nativeObj;

    static {
        // Runs once at class initialisation; if both attempts fail nothing is thrown here, and the
        // first native call throws UnsatisfiedLinkError instead.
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

    public HandWriteMat() {
        this.nativeObj = n_Mat();
    }

    private static native int n_cols(long nativeObj);

    private static native int n_rows(long nativeObj);

    private static native void n_release(long nativeObj);

    private static native long n_Mat();

    public int width() {
        PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44475, new Class[0], Integer.TYPE);
        return patchProxyResultProxy.isSupported ? ((Integer) patchProxyResultProxy.result).intValue() : cols();
    }

    public int height() {
        PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44474, new Class[0], Integer.TYPE);
        return patchProxyResultProxy.isSupported ? ((Integer) patchProxyResultProxy.result).intValue() : rows();
    }

    public int cols() {
        PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44477, new Class[0], Integer.TYPE);
        return patchProxyResultProxy.isSupported ? ((Integer) patchProxyResultProxy.result).intValue() : n_cols(this.nativeObj);
    }

    public int rows() {
        PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44476, new Class[0], Integer.TYPE);
        return patchProxyResultProxy.isSupported ? ((Integer) patchProxyResultProxy.result).intValue() : n_rows(this.nativeObj);
    }

    /**
     * Frees the native matrix behind nativeObj; the field is not cleared, so this object should
     * not be used afterwards.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44478, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        n_release(this.nativeObj);
    }
}

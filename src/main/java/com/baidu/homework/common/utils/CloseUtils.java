/*
 * Closes a resource while swallowing failure: closeStream prints any Throwable from an
 * InputStream, and closeQuietly silently drops an IOException from any Closeable. Both do nothing
 * for null.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class CloseUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void closeStream(InputStream inputStream) {
        if (PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 18295, new Class[]{InputStream.class}, Void.TYPE).isSupported) {
            return;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 18296, new Class[]{Closeable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only IOException is ignored; an unchecked exception from close still propagates.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}

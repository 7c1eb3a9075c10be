/*
 * Small helper for the download package: closeQuietly closes a Closeable, does nothing for null
 * and ignores an IOException from close(), so cleanup paths can call it without adding a new
 * error.
 */
package com.dradenor.net.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.IOException;

public class Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Utils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (!PatchProxy.proxy(new Object[]{closeable}, (Object) null, changeQuickRedirect, true, 46267, new Class[]{Closeable.class}, Void.TYPE).isSupported) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }

            }
        }
    }
}

/*
 * Closes streams and swallows failures, so cleanup code needs no try block of its own. Both
 * methods ignore null and can be replaced by a patch through PatchProxy.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class IoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Catches any Throwable, runtime exceptions included, and only prints its stack trace.
     */
    public static void closeStream(InputStream inputStream) {
        if (!PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 20975, new Class[]{InputStream.class}, Void.TYPE).isSupported && inputStream != null) {
            try {
                inputStream.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only IOException is swallowed, silently. Other exceptions thrown by close() still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (!PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 20976, new Class[]{Closeable.class}, Void.TYPE).isSupported && closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}

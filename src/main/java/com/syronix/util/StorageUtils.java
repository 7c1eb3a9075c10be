/*
 * Reports whether the app's external files directory exists and can be written, using the context
 * from AppContextHolder, unless PatchProxy supplies the answer first.
 */
package com.syronix.util;

import com.baidu.homework.base.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class StorageUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean canWriteExternalStorage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29583, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        File externalDir = AppContextHolder.getContext().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, which counts as
        // not writable.
        if (externalDir == null) {
            return false;
        }
        return externalDir.canWrite();
    }
}

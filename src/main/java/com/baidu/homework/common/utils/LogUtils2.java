/*
 * Writes a debug log line with tag str and message str2, always in non-release builds.
 */
package com.baidu.homework.common.utils;

import android.util.Log;

import com.baidu.homework.base.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LogUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logDebug(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 18310, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // In a release build, it logs only when the DEBUGSWITCH tag is loggable at VERBOSE (2).
        if (!AppContextHolder.isRelease() || Log.isLoggable("DEBUGSWITCH", 2)) {
            Log.d(str, str2);
        }
    }
}

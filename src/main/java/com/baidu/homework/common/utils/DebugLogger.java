/*
 * log() acts only when the patch redirect declines and AppContext reports debug mode. It then
 * queries Log.isLoggable for the DEBUGSWITCH tag at VERBOSE level.
 */
package com.baidu.homework.common.utils;

import android.util.Log;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DebugLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void log(String str, String str2) {
        if (!PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 21007, new Class[]{String.class, String.class}, Void.TYPE).isSupported && AppContext.isDebug()) {
            Log.isLoggable("DEBUGSWITCH", 2);
        }
    }
}

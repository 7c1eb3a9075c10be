/*
 * Reports whether the current call comes within one second, or half a second, of the previous call
 * to either method. Both compare System.currentTimeMillis against one shared static timestamp and
 * then update it.
 */
package com.baidu.homework.common.video.multiple.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ThrottleUtils {

    public static ChangeQuickRedirect changeQuickRedirect; // hook修复标记

    /**
     * Shared by both checks, so a call to one counts as the previous call for the other. Starting
     * at 0 makes the first call return false.
     */
    private static long lastCallTime = 0;

    public static boolean isWithinOneSecond() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19255, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        boolean z = false;
        long currentTimeMillis = System.currentTimeMillis();
        // The bound is inclusive: calls at 10,000 and 11,000 ms return true. The timestamp is
        // updated even when true is returned, so steady calls under a second apart keep returning
        // true.
        if (currentTimeMillis - lastCallTime <= 1000) {
            z = true;
        }
        lastCallTime = currentTimeMillis;
        return z;
    }

    public static boolean isWithinHalfSecond() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19256, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        boolean z = false;
        long currentTimeMillis = System.currentTimeMillis();
        // Calls at 10,000 and 10,400 ms return true here, since 400 is at most 500.
        if (currentTimeMillis - lastCallTime <= 500) {
            z = true;
        }
        lastCallTime = currentTimeMillis;
        return z;
    }
}

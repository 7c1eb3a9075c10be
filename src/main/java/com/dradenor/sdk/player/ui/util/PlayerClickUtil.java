/*
 * Reports whether a click comes within 1000 ms of the previous call, using one static timestamp
 * shared by all callers.
 */
package com.dradenor.sdk.player.ui.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PlayerClickUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    public static boolean isFastClick() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 53600, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean)proxy.result;
        } else {
            boolean flag = false;
            long nowTime = System.currentTimeMillis();
            // The check is inclusive, and lastClickTime is updated even when true is returned, so
            // calls 800 ms and then 900 ms after a first call both return true.
            if (nowTime - lastClickTime <= 1000L) {
                flag = true;
            }

            lastClickTime = nowTime;
            return flag;
        }
    }
}

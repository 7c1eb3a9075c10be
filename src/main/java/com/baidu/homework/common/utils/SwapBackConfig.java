package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Whether screens may use the app's own swipe-back layout; it works on every supported device.
 */
public final class SwapBackConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SwapBackConfig() {
    }

    public static boolean isSupported() {
        return true;
    }

    public static boolean isEnabled() {
        return isSupported();
    }
}

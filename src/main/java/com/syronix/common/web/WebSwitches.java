/*
 * Exposes a static flag that starts false and is only read, never written, by this class.
 */
package com.syronix.common.web;

import com.meituan.robust.ChangeQuickRedirect;

public class WebSwitches {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean enabled = false;

    public static boolean getEnabled() {
        return enabled;
    }
}

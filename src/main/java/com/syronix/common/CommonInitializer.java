package com.syronix.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.common.web.CookieHelper;

/**
 * Start-up of the common web layer, run once the hybrid set-up is done: pages get their cookies.
 */
public final class CommonInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CommonInitializer() {
    }

    public static void initialize() {
        CookieHelper.getInstance().enableAcceptCookies();
    }
}

/*
 * Implements UrlConfig with an empty prefix and one fixed base URL, returned unchanged on every
 * call.
 */
package com.syronix.zpm.router.callback;

import com.meituan.robust.ChangeQuickRedirect;

public class DefaultUrlConfig implements UrlConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPrefix() {
        return "";
    }

    @Override
    public String getBaseUrl() {
        return "https://router.example";
    }
}

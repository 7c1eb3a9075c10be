/*
 * Declares, as abstract methods, the only settings the hybrid layer reads or changes through this
 * type: JavaScript, DOM storage, text zoom, cache mode and the user agent string.
 */
package com.syronix.common.web;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The settings of a hybrid WebView; WebSettingsWrapper holds the platform's.
 */
public abstract class WebSettings {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void setJavaScriptEnabled(boolean flag);

    public abstract void setDomStorageEnabled(boolean flag);

    public abstract void setTextZoom(int textZoom);

    public abstract void setCacheMode(int mode);

    public abstract String getUserAgentString();

    public abstract void setUserAgentString(String userAgent);
}

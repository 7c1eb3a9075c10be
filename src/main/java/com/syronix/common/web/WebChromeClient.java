package com.syronix.common.web;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Base of the app's own chrome clients; it keeps every default of WebChromeClient2.
 */
public class WebChromeClient extends WebChromeClient2 {
    public static ChangeQuickRedirect changeQuickRedirect;
}

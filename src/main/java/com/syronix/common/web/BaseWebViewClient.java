package com.syronix.common.web;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Base of the app's own web view clients; it keeps every default of WebViewClient.
 */
public class BaseWebViewClient extends WebViewClient {
    public static ChangeQuickRedirect changeQuickRedirect;
}

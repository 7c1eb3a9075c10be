package com.syronix.page.webview;

import com.syronix.page.model.PageItem2;

import hook.BaseWebViewHook;

/**
 * The web view steps of the pages whose parameters are a PageItem2 (see BaseWebViewHook).
 */
public class BaseWebViewInitializer extends BaseWebViewHook<PageItem2> {
}

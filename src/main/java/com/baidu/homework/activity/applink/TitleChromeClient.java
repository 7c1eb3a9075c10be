/*
 * Keeps the link screen's title bar in step with the web page. Each title the page reports goes to
 * the base WebChromeClient2 handler and is then shown through the activity's setTitleText.
 */
package com.baidu.homework.activity.applink;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;
import com.syronix.common.web.WebChromeClient2;

public final class TitleChromeClient extends WebChromeClient2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ApplinkActivity activity;

    public TitleChromeClient(ApplinkActivity applinkActivity) {
        this.activity = applinkActivity;
    }

    @Override // com.syronix.common.web.WebChromeClient2
    public final void onReceivedTitle(WebView webView, String str) {
        if (!PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, 15, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            // The base handler runs before the title text changes.
            super.onReceivedTitle(webView, str);
            this.activity.setTitleText(str);
        }
    }
}

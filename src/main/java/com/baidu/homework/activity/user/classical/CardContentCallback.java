/*
 * Renders a fetched point card in its web view. The response is cast to
 * ClassicalChinesePointcardNew, and its content string is loaded as HTML against the app's base
 * URL. When either of the two nested PatchProxy checks finds a registered redirect, that redirect
 * runs instead of the default body.
 */
package com.baidu.homework.activity.user.classical;

import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ClassicalChinesePointcardNew;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardContentCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final HybridWebView webView;

    public CardContentCallback(HybridWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onResponse(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11372, new Class[]{Object.class}, Void.TYPE).isSupported) {
            ClassicalChinesePointcardNew response = (ClassicalChinesePointcardNew) o;
            if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11371, new Class[]{ClassicalChinesePointcardNew.class}, Void.TYPE).isSupported) {
                // Because the base URL is passed along, any relative links or assets in the card
                // HTML resolve against it.
                webView.loadDataWithBaseURL(AppEnvironment.getBaseUrl(), response.content, "text/html", "charset=UTF-8", null);
            }
        }
    }
}

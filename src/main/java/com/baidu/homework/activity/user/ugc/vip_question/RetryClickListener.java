/*
 * Click handler that asks the given hybrid web view to reload its page.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.view.View;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HybridWebView webView;

    public RetryClickListener(HybridWebView webView2) {
        this.webView = webView2;
    }

    public final void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12788, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.webView.reload();
        }
    }
}

/*
 * Sets up a cached hybrid web view through the base initializer. For pages whose options hide the
 * status bar, it also attaches a soft-keyboard adjuster to the activity.
 */
package com.baidu.homework.activity.web;

import android.app.Activity;

import com.baidu.homework.activity.web.keyboard.SoftKeyboardAdjuster;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.page.model.BaseHybridParamsInfo;
import com.syronix.page.model.PageItem2;
import com.syronix.page.webview.BaseWebViewInitializer;
import com.syronix.widget.CacheHybridWebView;

public class HybridWebListener extends BaseWebViewInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void setupWebView(Activity activity, CacheHybridWebView webView, PageItem2 webParams) {
        // Returns early when PatchProxy reports that a redirect in changeQuickRedirect handles the
        // call.
        if (PatchProxy.proxy(new Object[]{activity, webView, webParams}, this, changeQuickRedirect, false, 11318, new Class[]{Activity.class, CacheHybridWebView.class, PageItem2.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException if the page item is not a BaseHybridParamsInfo.
        setupHybridWebView(activity, webView, (BaseHybridParamsInfo) webParams);
    }

    public void setupHybridWebView(Activity activity, CacheHybridWebView webView, BaseHybridParamsInfo webParams) {
        if (PatchProxy.proxy(new Object[]{activity, webView, webParams}, this, changeQuickRedirect, false, 11317, new Class[]{Activity.class, CacheHybridWebView.class, BaseHybridParamsInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base setup runs before the keyboard adjuster is attached. Only HybridParamsInfo options
        // with isHideStatus equal to 1 attach it; other option types skip this step.
        super.setupWebView(activity, webView, webParams);

        if (webParams instanceof HybridParamsInfo && ((HybridParamsInfo) webParams).isHideStatus == 1) {
            SoftKeyboardAdjuster.attach(activity, true);
        }
    }
}

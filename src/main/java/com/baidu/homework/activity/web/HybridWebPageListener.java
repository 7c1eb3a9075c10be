/*
 * Reacts to page load events of a HybridWebView. Page start goes unchanged to the error-page
 * adapter. Page finish first runs the adapter's own handling, then either releases the held web
 * view or only stops its loading. The choice depends on device maker and API level, so on vivo
 * devices running API 22 the view is stopped but not released.
 */
package com.baidu.homework.activity.web;

import android.graphics.Bitmap;
import android.os.Build;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;

/**
 * 处理Web页面加载状态的处理
 */
public final class HybridWebPageListener extends HybridWebView.ErrorPageStatusAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor. This is the view that onPageFinished stops or releases, not the
     * view argument passed to the callbacks.
     */
    public final HybridWebView hybridWebView; // 保存Web视图对象

    /**
     * 构造函数，初始化Web视图
     *
     * @param view Web视图对象
     */
    public HybridWebPageListener(HybridWebView view) {
        hybridWebView = view;
    }

    /**
     * 当页面开始加载时调用的回调方法
     *
     * @param view          WebView对象
     * @param url           页面的URL
     * @param favicon       页面的favicon图标
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 13458, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // 调用父类方法处理页面开始加载
        super.onPageStarted(view, url, favicon);
    }

    /**
     * 当页面加载完成时调用的回调方法
     *
     * @param view           WebView对象
     * @param url            页面的URL
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 13459, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 调用父类方法处理页面加载完成
        super.onPageFinished(view, url);
        // 根据设备厂商和系统版本判断是否释放Web视图资源（vivo且API 22时只停止加载）
        boolean shouldRelease = false;
        // A patched version of the device check can supply the decision instead, and its Boolean
        // is used as it is.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, WebViewPool.changeQuickRedirect, true, 13454, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            shouldRelease = (Boolean) result.result;
        } else {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            // The view is released unless both hold: the lower-cased maker name contains vivo, and
            // SDK_INT equals 22 (LOLLIPOP_MR1). Example: vivo on API 23, or another maker on API
            // 22, releases; vivo on API 22 only stops loading.
            if (manufacturer == null || !manufacturer.contains("vivo") || Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
                shouldRelease = true;
            }
        }
        if (!shouldRelease) {
            hybridWebView.stopLoading();
        } else {
            hybridWebView.release();
        }
    }
}

/*
 * Adapts share results for JavaScript: each result is converted by
 * ShareResultUtil.convertShareResultToJSON and passed to the stored JsCallback.
 */
package com.baidu.homework.activity.web;

import com.baidu.homework.activity.web.chart.ShareResultUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 分享结果回调，将结果转成JSON回传给JS
 */
public final class ShareResultJsCallback implements ShareResultUtil.ShareResultCallback {
    /**
     * 用于热修复重定向的变量
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HybridWebView.JsCallback jsCallback;
    /**
     * 分享结果的回调
     * @param success    分享是否成功
     * @param shareType  分享类型
     */
    @Override
    public final void shareResultCallback(boolean success, int shareType) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch proxy. A null jsCallback drops
        // the result instead of throwing, so the page gets no reply in that case.
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(shareType)}, this, changeQuickRedirect, false, 13602, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported || this.jsCallback == null) {
            return;
        }
        this.jsCallback.call(ShareResultUtil.convertShareResultToJSON(success, shareType));
    }

    /**
     * 构造分享结果回调实例
     *
     * @param jsCallback JavaScript回调实例
     */
    public ShareResultJsCallback(HybridWebView.JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }
}

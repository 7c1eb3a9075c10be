/*
 * Passes each action from the web page to the held CacheHybridWebView. The three common-parameter
 * aliases are renamed to dialogCommonParams, so the view handles them under one name; every other
 * action name passes through unchanged.
 */
package com.baidu.homework.activity.web;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.PatchProxy;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONObject;

/**
 * 定义一个HybridWebView.ActionListener的实现类
 */
public final class ActionAliasHandler implements HybridWebView.ActionListener {
    public final CacheHybridWebView webView; // 持有一个CacheHybridWebView的实例

    /**
     * 构造函数
     * @param cacheHybridWebView 处理Action的WebView
     */
    public ActionAliasHandler(CacheHybridWebView cacheHybridWebView) {
        this.webView = cacheHybridWebView;
    }

    /**
     * 处理Action请求的方法，通用参数类的Action统一转为dialogCommonParams
     * @param action     请求的动作类型
     * @param params     请求的参数
     * @param jsCallback JavaScript回调
     */
    @Override
    public final void onAction(String action, JSONObject params, HybridWebView.JsCallback jsCallback) {
        // The patch check receives the view as its first argument, a null receiver and the static
        // flag, and uses DialogZybWebActivity's redirect field. When the proxy reports the call as
        // supported, the action is never forwarded.
        if (PatchProxy.proxy(new Object[]{this.webView, action, params, jsCallback}, null, DialogZybWebActivity.changeQuickRedirect, true, 13473, new Class[]{CacheHybridWebView.class, String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: core_commonData, common and core_common all become dialogCommonParams, while
        // share stays share; params and jsCallback go through as given. A null action throws here,
        // because equals is called on it.
        this.webView.handleAction((action.equals("core_commonData") || action.equals("common") || action.equals("core_common")) ? "dialogCommonParams" : action, params, jsCallback);
    }
}

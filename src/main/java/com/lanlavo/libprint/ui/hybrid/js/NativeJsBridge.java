/*
 * Receives calls from page JavaScript and sends replies back to it. Page code calls postMessage
 * with a JSON string, which is parsed into a WebRequestModel and passed to the subclass's
 * handleMessage. Replies go out through responseToJs, which wraps the escaped payload in a
 * LanlavoJS.callback('...') call and evaluates it in the WebView. The webView field doubles as the
 * lifecycle flag: onDestroy clears it, isDestroy reports it, and responseToJs skips evaluation
 * once it is gone.
 */
package com.lanlavo.libprint.ui.hybrid.js;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.lanlavo.libprint.ui.hybrid.model.WebRequestModel;
import com.lanlavo.libprint.ui.module.base.IProguard;
import com.lanlavo.libprint.ui.utils.PrintLogUtil;
import com.lanlavo.libprint.ui.utils.PrinterParseDataUtils;

/**
 * Js 调用原生接口
 */
public abstract class NativeJsBridge implements IProguard {

    private WebView webView;

    public NativeJsBridge(WebView webView) {
        this.webView = webView;
        // This callback only logs the value the evaluated script returns.
        resultCallback = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                PrintLogUtil.i("response--->" + s);
            }
        };
    }

    public Context getContext() {
        // Throws NullPointerException after onDestroy, because webView is then null.
        return webView.getContext();
    }

    public WebView getWebView() {
        return webView;
    }

    private ValueCallback<String> resultCallback;


    public abstract void handleMessage(WebRequestModel webRequestModel);

    public boolean isDestroy() {
        return null == webView;
    }

    public void onDestroy() {
        webView = null;
    }


    /**
     * Reachable from page JavaScript once the bridge is registered. Android invokes such methods
     * on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    public void postMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            PrintLogUtil.i("postMessage-->" + message);
            // Text that fails to parse gives null and is ignored without any reply.
            WebRequestModel appRequestModel = PrinterParseDataUtils.parseGSON(message, WebRequestModel.class);
            if (null != appRequestModel) {
                handleMessage(appRequestModel);
            }
        }
    }


    public void responseToJs(Message msg) {
        // A null obj becomes the text "null", so a callback is still produced.
        String data = String.valueOf((String) msg.obj);
        if (!TextUtils.isEmpty(data)) {
            // Removes every newline and every space, including spaces inside JSON string values:
            // {"a": "b c"} becomes {"a":"bc"}.
            data = data.replaceAll("\n", "");
            data = data.replaceAll(" ", "");
        }
        // The escaping keeps the payload inside the single-quoted JavaScript literal; for example,
        // it's becomes it\'s.
        String script = "javascript:LanlavoJS.callback('" + escapeJsString(data) + "')";
        PrintLogUtil.i("script-->" + script);
        if (null == webView) {
            return;
        }
        try {
            webView.evaluateJavascript(script, resultCallback);
        } catch (Exception e) {
            e.printStackTrace();
            // If evaluateJavascript throws, the same javascript: URL is loaded instead.
            webView.loadUrl(script);
        }
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '%':
                    sb.append("\\u0025");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }
}

/*
 * Sends native events to the page. It wraps an invoke name and optional data in AppRequestJsModel,
 * serialises that to JSON and evaluates LanlavoJS.onJson(json, extra...) in the WebView.
 */
package com.lanlavo.libprint.ui.hybrid.js;

import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.lanlavo.libprint.ui.hybrid.js.model.AppRequestJsModel;
import com.lanlavo.libprint.ui.utils.PrinterParseDataUtils;

/**
 * 用于app发送交互数据给h5(js)的方法，统一
 * 使用app发送消息给js时应使用onJson方法
 */
public class WebJsMethodUtils {

    /**
     * 加载 onJson js 方法, 额外参数依次追加在 json 之后
     * main thread invoked method
     */
    public static <T> void loadOnJsonMethod(WebView webView, String methodName, T data, String... others) {
        AppRequestJsModel<T> appRequestJsModel = new AppRequestJsModel<>();
        // With null data, the data field is left unset on the model.
        if (null != data) {
            appRequestJsModel.setData(data);
        }
        appRequestJsModel.setInvoke(methodName);
        String call_params = PrinterParseDataUtils.toJson(appRequestJsModel);
        if (null != others && others.length > 0) {
            // Each non-empty extra is appended after a comma without quoting, so it must already
            // be valid JavaScript; for example, "3" yields onJson({...},3).
            for (String param : others) {
                if (!TextUtils.isEmpty(param)) {
                    call_params = call_params.concat(",").concat(param);
                }
            }
        }
        String injectJs = "javascript:LanlavoJS.onJson(" + call_params + ")";
        if (!TextUtils.isEmpty(injectJs)) {
            // Only newlines are stripped; unlike responseToJs, quotes are not escaped, because the
            // JSON is inserted as an object literal rather than inside a string.
            injectJs = injectJs.replaceAll("\n", "");
        }
        try {
            webView.evaluateJavascript(injectJs, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // no-op
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            // Falls back to loading the javascript: URL when evaluateJavascript throws.
            webView.loadUrl(injectJs);
        }
    }

}

package com.netease.nis.quicklogin;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.hybrid.util.TaskConsumer;

import org.json.JSONObject;

/**
 * Hands the network status worked out off the main thread back to the page's JS callback.
 */
public final class JsCallbackConsumer implements TaskConsumer<JSONObject> {
    public final HybridWebView.JsCallback callback;

    public JsCallbackConsumer(HybridWebView.JsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(JSONObject status) {
        callback.call(status);
    }
}

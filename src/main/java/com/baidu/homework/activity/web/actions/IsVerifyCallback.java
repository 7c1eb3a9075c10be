/*
 * Forwards a bind-phone result, cast to Boolean, to IsVerifyWebAction.handleBindPhoneResult with
 * the JsCallback captured at construction, so that page callback gets the outcome.
 */
package com.baidu.homework.activity.web.actions;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;

public final class IsVerifyCallback implements ResultCallback {
    public final HybridWebView.JsCallback callback;

    public IsVerifyCallback(HybridWebView.JsCallback jsCallback) {
        this.callback = jsCallback;
    }

    @Override
    public final void callback(Object obj) {
        IsVerifyWebAction.handleBindPhoneResult(this.callback, (Boolean) obj);
    }
}

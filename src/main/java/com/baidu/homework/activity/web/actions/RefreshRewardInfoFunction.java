/*
 * Adapts a one-argument Kotlin function to RefreshMotivateRewardInfoAction.onRewardInfoLoaded: the
 * argument is cast to String and passed with the captured JsCallback, and the handler's return
 * value is returned unchanged.
 */
package com.baidu.homework.activity.web.actions;

import com.baidu.homework.common.ui.widget.HybridWebView;

import kotlin.jvm.functions.Function1;

public final class RefreshRewardInfoFunction implements Function1 {
    public final HybridWebView.JsCallback callback;

    public RefreshRewardInfoFunction(HybridWebView.JsCallback jsCallback) {
        this.callback = jsCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        return RefreshMotivateRewardInfoAction.onRewardInfoLoaded(this.callback, (String) obj);
    }
}

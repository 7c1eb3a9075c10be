/*
 * Adapts a two-argument Kotlin function to IdentityCheckAction.onCheckResult: both arguments are
 * unboxed from Integer and passed with the captured Activity and JsCallback, and Unit is returned
 * as Kotlin expects from a function with no value. A null or non-Integer argument fails before the
 * handler runs.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;

import kotlin.jvm.functions.Function2;

public final class IdentityCheckFunction implements Function2 {
    public final Activity activity;
    public final HybridWebView.JsCallback callback;

    public IdentityCheckFunction(Activity activity, HybridWebView.JsCallback jsCallback) {
        this.activity = activity;
        this.callback = jsCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IdentityCheckAction.onCheckResult(this.activity, this.callback, ((Integer) obj).intValue(), ((Integer) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }
}

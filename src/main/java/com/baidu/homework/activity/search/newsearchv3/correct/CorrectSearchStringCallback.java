/*
 * Sends the received text to the wrapped callback's onResult unless the proxy check, which uses
 * NewV2CorrectSearchActivity's redirect, reports the call as handled. The value must be a String
 * or null, or the cast throws ClassCastException.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import com.meituan.robust.PatchProxy;

import com.baidu.homework.activity.callback.ResultCallback;

/**
 * Adapts the base ResultCallback to activity.callback.ResultCallback, forwarding the string unchanged.
 */
public final class CorrectSearchStringCallback implements com.baidu.homework.base.ResultCallback {
    public final ResultCallback resultCallback;

    public CorrectSearchStringCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override // com.baidu.homework.base.ResultCallback
    public final void callback(Object obj) {
        String text = (String) obj;
        Object[] args = new Object[2];
        ResultCallback resultCallback = this.resultCallback;
        args[0] = resultCallback;
        args[1] = text;
        // Skipped when a hot patch handles the call
        if (PatchProxy.proxy(args, null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7620,
                new Class[]{ResultCallback.class, String.class}, void.class).isSupported) {
            return;
        }
        // resultCallback must be non-null here, or this call throws NullPointerException.
        resultCallback.onResult(text);
    }
}

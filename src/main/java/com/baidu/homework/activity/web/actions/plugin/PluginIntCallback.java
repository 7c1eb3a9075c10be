/*
 * Adapts a raw ResultCallback. Each result is cast to Integer and handed, with the wrapped
 * delegate, to ZybPlugin.deliverSaveBookPageNo, and a non-Integer result throws
 * ClassCastException.
 */
package com.baidu.homework.activity.web.actions.plugin;

import com.baidu.homework.base.ResultCallback;

public final class PluginIntCallback implements ResultCallback {
    public final ResultCallback delegate;

    public PluginIntCallback(ResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override // com.baidu.homework.base.ResultCallback
    public final void callback(Object obj) {
        ZybPlugin.deliverSaveBookPageNo(this.delegate, (Integer) obj);
    }
}

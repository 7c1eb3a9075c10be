/*
 * Bridges a raw ResultCallback to ZybPlugin.deliverBookPageNos. Each result is cast to List and
 * passed on with the wrapped delegate, and a non-List result throws ClassCastException.
 */
package com.baidu.homework.activity.web.actions.plugin;

import com.baidu.homework.base.ResultCallback;

import java.util.List;

public final class PluginListCallback implements ResultCallback {
    public final ResultCallback delegate;

    public PluginListCallback(ResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override // com.baidu.homework.base.ResultCallback
    public final void callback(Object obj) {
        ZybPlugin.deliverBookPageNos(this.delegate, (List) obj);
    }
}

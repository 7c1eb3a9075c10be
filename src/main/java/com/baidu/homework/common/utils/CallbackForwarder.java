package com.baidu.homework.common.utils;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

import l1.h0_2;
import l1.h_2;

/**
 * Forwards a result to callback after casting it to h_2. A value of any other type throws
 * ClassCastException.
 */
public final class CallbackForwarder implements h0_2 {
    public final ResultCallback callback;

    public CallbackForwarder(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override // l1.h0_2
    public final void onResult(Object obj) {
        h_2 composition = (h_2) obj;
        ResultCallback callback = this.callback;
        // The redirect check reads FilterGridAdapter's hook field, not one belonging to this
        // class.
        if (PatchProxy.proxy(new Object[]{callback, composition}, null, FilterGridAdapter.changeQuickRedirect, true, 21023, new Class[]{ResultCallback.class, h_2.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.callback(composition);
    }
}

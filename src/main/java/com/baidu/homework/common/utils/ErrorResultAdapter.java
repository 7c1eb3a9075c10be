package com.baidu.homework.common.utils;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;
import composition.CompositionListener;

/**
 * Turns a failure into a ResultCallback call. The Throwable itself is never passed on.
 */
public final class ErrorResultAdapter implements CompositionListener {
    public final ResultCallback callback;

    public ErrorResultAdapter(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void onResult(Object obj) {
        // obj must be a Throwable, or this throws ClassCastException before the callback runs.
        Throwable throwable = (Throwable) obj;
        ResultCallback resultCallback = this.callback;
        if (PatchProxy.proxy(new Object[]{resultCallback, throwable}, (Object) null, FilterGridAdapter.changeQuickRedirect, true, 21024, new Class[]{ResultCallback.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // A failure is reported as an empty result
        resultCallback.callback(null);
    }
}

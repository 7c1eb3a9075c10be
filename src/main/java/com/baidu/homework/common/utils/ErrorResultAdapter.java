/*
 * Adapts a Lottie failure listener to a ResultCallback, so a load error reaches the caller as a
 * null result.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;
import com.airbnb.lottie.LottieListener;

public final class ErrorResultAdapter implements LottieListener<Throwable> {
    public final ResultCallback callback;

    public ErrorResultAdapter(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void onResult(Throwable throwable) {
        ResultCallback resultCallback = this.callback;
        // The patch check uses LottieUtils' redirect field and receives both the callback and the
        // throwable. A patch there can replace the forward.
        if (PatchProxy.proxy(new Object[]{resultCallback, throwable}, (Object) null, LottieUtils.changeQuickRedirect, true, 21024, new Class[]{ResultCallback.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // A failure is reported as an empty result
        resultCallback.callback(null);
    }
}

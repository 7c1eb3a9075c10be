package com.baidu.homework.common.utils;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

/**
 * Forwards a loaded composition to callback.
 */
public final class CallbackForwarder implements LottieListener<LottieComposition> {
    public final ResultCallback callback;

    public CallbackForwarder(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void onResult(LottieComposition composition) {
        ResultCallback callback = this.callback;
        // The redirect check reads LottieUtils' hook field, not one belonging to this class.
        if (PatchProxy.proxy(new Object[]{callback, composition}, null, LottieUtils.changeQuickRedirect, true, 21023, new Class[]{ResultCallback.class, LottieComposition.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.callback(composition);
    }
}

/*
 * Lottie success listener that forwards a loaded composition unchanged to a ShareLottieCallback. A
 * patch can intercept the forward.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.activity.search.correct.ShareLottieCallback;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class ResultCallbackAdapter implements LottieListener<LottieComposition> {
    public final ShareLottieCallback callback;

    /**
     * The callback is not null-checked here. A null one throws only when a composition arrives.
     */
    public ResultCallbackAdapter(ShareLottieCallback shareLottieCallback) {
        this.callback = shareLottieCallback;
    }

    @Override
    public final void onResult(LottieComposition params) {
        ShareLottieCallback shareLottieCallback = this.callback;
        // The patch check uses ZipResourceLoader's redirect field, so a patch there can suppress
        // the forward.
        if (PatchProxy.proxy(new Object[]{shareLottieCallback, params}, (Object) null, ZipResourceLoader.changeQuickRedirect, true, 21021, new Class[]{ResultCallback.class, LottieComposition.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same composition object is passed on, with no copy or checks.
        shareLottieCallback.callback(params);
    }
}

/*
 * Bridges Lottie's failure listener to a ShareLottieCallback given at construction, so a failed
 * load still calls back once, with no error details.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.activity.search.correct.ShareLottieCallback;
import com.baidu.homework.base.ResultCallback;
import com.airbnb.lottie.LottieListener;
import com.meituan.robust.PatchProxy;

/**
 * The failure listener of a zip animation load: the caller gets null.
 */
public final class CorrectCallbackAdapter implements LottieListener<Throwable> {
    public final ShareLottieCallback target;

    public CorrectCallbackAdapter(ShareLottieCallback shareLottieCallback) {
        this.target = shareLottieCallback;
    }

    @Override
    public final void onResult(Throwable throwable) {
        ShareLottieCallback target = this.target;
        // The patch lookup uses ZipResourceLoader's hook and a ResultCallback signature, so a
        // patch registered there can take over this handler.
        if (PatchProxy.proxy(new Object[]{target, throwable}, null, ZipResourceLoader.changeQuickRedirect, true, 21022, new Class[]{ResultCallback.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        target.callback(null);
    }
}

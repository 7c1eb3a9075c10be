package com.baidu.homework.common.utils;

import com.baidu.homework.activity.search.correct.ShareLottieCallback;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

import callback.OnResultListener;

/**
 * The result is cast to Throwable, so any other type throws ClassCastException.
 */
public final class CorrectCallbackAdapter implements OnResultListener {
    public final ShareLottieCallback target;

    public CorrectCallbackAdapter(ShareLottieCallback shareLottieCallback) {
        this.target = shareLottieCallback;
    }

    @Override
    public final void onResult(Object obj) {
        Throwable throwable = (Throwable) obj;
        ShareLottieCallback target = this.target;
        if (PatchProxy.proxy(new Object[]{target, throwable}, null, ZipResourceLoader.changeQuickRedirect, true, 21022, new Class[]{ResultCallback.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The throwable is not passed on; target receives null whatever the result.
        target.callback(null);
    }
}

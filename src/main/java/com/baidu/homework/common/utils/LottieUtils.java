package com.baidu.homework.common.utils;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Loads Lottie animations from a url (json or zip, cached by Lottie under the url).
 */
public final class LottieUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The callback gets the composition, or null when loading fails. */
    public static void loadComposition(String url, ResultCallback<LottieComposition> callback) {
        if (PatchProxy.proxy(new Object[]{url, callback}, null, changeQuickRedirect, true, 21022, new Class[]{String.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        LottieCompositionFactory.fromUrl(AppContext.context, url)
                .addListener(new CallbackForwarder(callback))
                .addFailureListener(new ErrorResultAdapter(callback));
    }
}

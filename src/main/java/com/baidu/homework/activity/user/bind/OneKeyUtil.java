/*
 * Wraps OneKeyLoginManager for one-key phone login: a check whether it may be used, an
 * initialisation request and a pre-login request. Each method first defers to a Robust patch if
 * one is registered. The two requests wrap the caller's callback in an adapter before handing it
 * on.
 */
package com.baidu.homework.activity.user.bind;

import android.content.Context;

import com.baidu.homework.activity.feedback.FeedbackClickListener;
import com.baidu.homework.activity.search.newsearchv3.correct.BannerLoadListener;
import com.baidu.homework.activity.user.newpassport.OneKeyLoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.approve.OneKeyCallback;
import com.dradenor.approve.OneKeyRequestCallback;

public final class OneKeyUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean isOneKeyAvailable(Context context) {
        // A patch's result is returned as the answer; otherwise the answer is exactly what
        // isUseOneKeyLogin returns.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11209, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!OneKeyLoginManager.isUseOneKeyLogin(context)) {
            return false;
        } else {
            return true;
        }
    }

    public static void requestOneKey(Context context, final OneKeyRequestCallback requestCallback) {
        if (PatchProxy.proxy(new Object[]{context, requestCallback}, null, changeQuickRedirect, true, 11210, new Class[]{Context.class, OneKeyRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // initOneKey receives a BannerLoadListener wrapping the request callback, not the caller's
        // callback itself.
        OneKeyLoginManager.initOneKey(context, new BannerLoadListener(requestCallback));
    }

    public static void requestOneKeyWithCallback(Context context, final OneKeyCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, null, changeQuickRedirect, true, 11211, new Class[]{Context.class, OneKeyCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same pattern for pre-login, with the callback wrapped in a FeedbackClickListener.
        OneKeyLoginManager.preLogin(context, new FeedbackClickListener(callback));
    }
}

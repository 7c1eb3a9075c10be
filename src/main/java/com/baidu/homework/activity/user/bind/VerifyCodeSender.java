/*
 * Asks ApiCore to send a verification code to a phone number and turns the two network outcomes
 * into two simpler listener calls. On success, the response text goes to VerifyCodeSentListener.
 * If the response or its text is missing, an empty string is sent instead. On failure, the
 * NetException goes to VerifyCodeErrorListener. Either listener may be null, and then that outcome
 * is ignored. Results arrive only through ApiCore's callbacks, since the method itself returns
 * nothing.
 */
package com.baidu.homework.activity.user.bind;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CommonStatus;

public class VerifyCodeSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the network failure exactly as ApiCore reported it.
     */
    public interface VerifyCodeErrorListener {
        void onError(NetException netException);
    }

    /**
     * Receives CommonStatus.result as text. It is never null and is empty when the server sent
     * none.
     */
    public interface VerifyCodeSentListener {
        void onCodeSent(String str);
    }

    public static void sendVerifyCode(Context context, String phoneNumber, VerifyCodeSentListener sentListener, VerifyCodeErrorListener errorListener) {
        if (PatchProxy.proxy(new Object[]{context, phoneNumber, sentListener, errorListener}, null, changeQuickRedirect, true, 9012, new Class[]{Context.class, String.class, VerifyCodeSentListener.class, VerifyCodeErrorListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The constant 2 is passed to sendPhoneToken unchanged, and its meaning is decided there.
        ApiCore.getInstance().sendPhoneToken(context, phoneNumber, 2, new ResultCallback<CommonStatus>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.homework.base.ResultCallback
            public void callback(CommonStatus result) {
                String result2;
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9013, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null response, or a response with a null or empty result field, becomes "".
                // For example, a CommonStatus whose result is null gives onCodeSent an empty
                // string.
                if (result == null || TextUtils.isEmpty(result.result)) {
                    result2 = "";
                } else {
                    result2 = result.result;
                }
                // Reads the captured parameter. A null sentListener means success is ignored.
                VerifyCodeSentListener verifyCodeSentListener = sentListener;
                if (verifyCodeSentListener != null) {
                    verifyCodeSentListener.onCodeSent(result2);
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
            public void onErrorResponse(NetException exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 9015, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The exception is forwarded as is, with no retry or message mapping here.
                VerifyCodeErrorListener verifyCodeErrorListener = errorListener;
                if (verifyCodeErrorListener != null) {
                    verifyCodeErrorListener.onError(exception);
                }
            }
        });
    }
}

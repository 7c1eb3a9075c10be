/*
 * Wraps JiguangLoginManager for the bind flow. checkVerified reports whether the service can be
 * used. requestVerify starts it and passes on its code and message. requestVerifyResult runs a
 * pre-login and passes on the VerifyResult. Both results go through private handlers that ignore a
 * null callback. When the static forcePass flag is set, these handlers replace the real outcome
 * with a success built from JiguangLoginManager.requestState.
 */
package com.baidu.homework.activity.user.bind;

import android.content.Context;

import com.baidu.homework.activity.user.newpassport.JiguangLoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.approve.JiguangCallback;
import com.dradenor.approve.JiguangRequestCallback;
import com.dradenor.approve.VerifyResult;

public class JiguangVerifyHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    // When set, callers always receive a fixed successful result.
    private static boolean forcePass = false;

    /**
     * Returns true when JiguangLoginManager reports the service enabled for this context.
     * Otherwise the answer is forcePass, which starts as false.
     */
    public static boolean checkVerified(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9068, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (JiguangLoginManager.isJiguangEnabled(context)) {
            return true;
        }
        return forcePass;
    }

    public static void requestVerify(Context context, final JiguangRequestCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, null, changeQuickRedirect, true, 9069, new Class[]{Context.class, JiguangRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The result comes back through the lambda and not as a return value, so callers must wait
        // for the callback.
        JiguangLoginManager.initJiguang(context, (code, result) -> handleRequestResult(callback, code, result));
    }

    private static void handleRequestResult(JiguangRequestCallback callback, int code, String result) {
        if (PatchProxy.proxy(new Object[]{callback, new Integer(code), result}, null, changeQuickRedirect, true, 9072, new Class[]{JiguangRequestCallback.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null callback drops the result silently.
        if (callback != null) {
            if (forcePass) {
                // The code and message from initialisation are discarded, and requestState is
                // reported as the code instead.
                callback.onResult(JiguangLoginManager.requestState, "成功");
            } else {
                callback.onResult(code, result);
            }
        }
    }

    public static void requestVerifyResult(final JiguangCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 9070, new Class[]{JiguangCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // preLogin hands its VerifyResult to handleVerifyResult, which chooses whether to forward
        // it unchanged.
        JiguangLoginManager.preLogin(result -> handleVerifyResult(callback, result));
    }

    private static void handleVerifyResult(JiguangCallback callback, VerifyResult result) {
        if (PatchProxy.proxy(new Object[]{callback, result}, null, changeQuickRedirect, true, 9071, new Class[]{JiguangCallback.class, VerifyResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            if (forcePass) {
                // The substituted result holds requestState, a fixed message, a fixed masked
                // number and the value 1, in place of whatever preLogin produced.
                callback.loginResult(new VerifyResult(JiguangLoginManager.requestState, "成功", "130 **** 0000", 1));
            } else {
                callback.loginResult(result);
            }
        }
    }
}

/*
 * Adapts the OneKeyLoginHelper interface onto a single NetEaseYiDunLogin instance created in the
 * constructor. Each method apart from the constructor and getMd5 first offers the call to a Robust
 * PatchProxy. Unless a loaded patch handles the call, the method forwards its arguments to the
 * matching OneKeyLoginFlowInterface method. Only isUseOneKeyLogin adds logic of its own: it
 * combines a verify-enable check with the network type reported by the delegate. Callbacks are
 * handed through unchanged, so asynchronous results reach the caller through them rather than
 * through return values.
 */
package com.dradenor.approve;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.base.AppContext;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.approve.netease.NetEaseYiDunLogin;

import diagnostics.Logger2;

public class OneKeyLoginHelper_Impl implements OneKeyLoginHelper {
    /**
     * Static hook that Robust fills when a patch is loaded; every PatchProxy.proxy call passes it
     * so that a patch can claim the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single delegate for all SDK work; being final, the implementation is fixed at construction
     * and shared by every call on this helper.
     */
    private final OneKeyLoginFlowInterface mOneKeySdk;
    private static final Logger2 log = Logger2.forTag("NeteaseYiDunLogin");

    public OneKeyLoginHelper_Impl() {
        mOneKeySdk = new NetEaseYiDunLogin();
    }

    public void oneKeyInit(Context context, String appId, OneKeyRequestCallback oneKeyCallback) {
        // If a loaded patch supports this method, the patch has already run in its place, so the
        // original body is skipped.
        if (PatchProxy.proxy(new Object[]{context, appId, oneKeyCallback}, this, changeQuickRedirect, false, 42056, new Class[]{Context.class, String.class, OneKeyRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        mOneKeySdk.initSDKManager(context, appId, oneKeyCallback);
    }

    public boolean isUseOneKeyLogin(Context appContext) {
        // For non-void methods the patch's return value comes back in proxy.result and is unboxed
        // to the declared return type, as here and in getOperateType.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appContext}, this, changeQuickRedirect, false, 42058, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Starts false, so an exception thrown before the first assignment leaves the answer as
        // not usable.
        boolean isOneKeyEnable = false;
        try {
            isOneKeyEnable = CheckVerifyNet.checkVerifyEnable(appContext);
            // Queried even when checkVerifyEnable returned false; the switch below can only lower
            // the flag, never raise it.
            int netType = mOneKeySdk.checkNetWork(appContext);
            // only network types 1, 2 and 3 allow one-key login
            switch (netType) {
                case 1:
                case 2:
                case 3:
                    break;
                default:
                    isOneKeyEnable = false;
                    break;
            }

        } catch (Exception e) {
            // The exception is swallowed and the result is whatever was assigned before the throw.
            // For example, if checkVerifyEnable returned true and checkNetWork then threw, true is
            // returned without any network check.
            e.printStackTrace();
        }
        log.debug("isUseSuYanLogin checkVerifyEnable = " + isOneKeyEnable);
        return isOneKeyEnable;
    }

    @Override
    public void clearPreLoginCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42057, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the global AppContext.appContext because this method receives no Context of its
        // own.
        mOneKeySdk.clearGetPhoneInfoCache(AppContext.appContext);
    }

    public int getOperateType(Context appContext) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appContext}, this, changeQuickRedirect, false, 42059, new Class[]{Context.class}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : mOneKeySdk.getOperatorType(appContext);
    }

    public void preLogin(Context appContext, OneKeyCallback oneKeyCallback) {
        if (PatchProxy.proxy(new Object[]{appContext, oneKeyCallback}, this, changeQuickRedirect, false, 42060, new Class[]{Context.class, OneKeyCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        mOneKeySdk.preGetPhoneInfo(appContext, oneKeyCallback);
    }

    public void preGetToken(OneKeyCallback oneKeyCallback) {
        if (PatchProxy.proxy(new Object[]{oneKeyCallback}, this, changeQuickRedirect, false, 42061, new Class[]{OneKeyCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        mOneKeySdk.preGetToken(oneKeyCallback);
    }

    public void loginAuth(Context context, OneKeyCallback oneKeyCallback, String uniqueId) {
        if (PatchProxy.proxy(new Object[]{context, oneKeyCallback, uniqueId}, this, changeQuickRedirect, false, 42062, new Class[]{Context.class, OneKeyCallback.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        mOneKeySdk.loginAuth(context, oneKeyCallback, uniqueId);
    }

    public void getJToken(OneKeyCallback oneKeyCallback) {
        if (PatchProxy.proxy(new Object[]{oneKeyCallback}, this, changeQuickRedirect, false, 42063, new Class[]{OneKeyCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        mOneKeySdk.getJToken(oneKeyCallback);
    }

    public void oneKeyOauthReg(Context context, String jToken, String code, String userName, Sex sex, OneKeyBindCallback loginListener) {
        if (PatchProxy.proxy(new Object[]{context, jToken, code, userName, sex, loginListener}, this, changeQuickRedirect, false, 42064, new Class[]{Context.class, String.class, String.class, String.class, Sex.class, OneKeyBindCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Registration maps to the delegate's thirdAccountRegister, which receives the jToken and
        // code exactly as the caller supplied them.
        mOneKeySdk.thirdAccountRegister(context, jToken, code, userName, sex, loginListener);
    }

    @Override
    public void userOneKeyBind(Context context, OneKeyBindCallback loginListener) {
        if (PatchProxy.proxy(new Object[]{context, loginListener}, this, changeQuickRedirect, false, 42065, new Class[]{Context.class, OneKeyBindCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        mOneKeySdk.userBindOneKeyPhone(context, loginListener);
    }

    @Override
    public void setTimeoutPreLogin(int timeout) {
        // The int is boxed so it fits the Object[] argument array, while Integer.TYPE still
        // records the primitive parameter type.
        if (PatchProxy.proxy(new Object[]{new Integer(timeout)}, this, changeQuickRedirect, false, 42066, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mOneKeySdk.setTimeOutForPreLogin(timeout);
    }

    @Override
    public void setPreCheckUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 42067, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mOneKeySdk.setPreCheckUrl(url);
    }

    @Override
    public String getMd5(Activity activity) {
        return "";
    }

}

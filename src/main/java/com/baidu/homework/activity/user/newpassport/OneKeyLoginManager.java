/*
 * Static front for a OneKeyLoginHelper: each public method makes sure the shared helper exists,
 * then forwards init, pre-login, auth or binding to it, and does nothing when no helper could be
 * created. The helper, the initing flag and the last auth time are static, so every caller shares
 * them. ensureHelper is the common first step; resetPreLogin clears the helper's pre-login cache
 * and lowers initing so the next ensureHelper pass runs again, while loginAuth drops repeat calls
 * within one second. Each method first offers the call to PatchProxy and skips its body when a
 * patch reports isSupported.
 */
package com.baidu.homework.activity.user.newpassport;

import android.content.Context;
import android.os.SystemClock;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.approve.OneKeyBindCallback;
import com.dradenor.approve.OneKeyCallback;
import com.dradenor.approve.OneKeyLoginHelper;
import com.dradenor.approve.OneKeyRequestCallback;
import com.dradenor.approve.VerifyResult;

import java.util.concurrent.atomic.AtomicBoolean;

import stats.LoginManager;
import factory.InstanceFactory;

public final class OneKeyLoginManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True once ensureHelper has run its body; resetPreLogin sets it back to false.
     */
    public static final AtomicBoolean initing = new AtomicBoolean(false);
    public static OneKeyLoginHelper loginHelper;
    /**
     * elapsedRealtime of the last accepted loginAuth call; starting at 0 lets the first call
     * through.
     */
    public static long lastAuthTime = 0;

    public static void initOneKey(Context context, OneKeyRequestCallback oneKeyRequestCallback) {
        if (PatchProxy.proxy(new Object[]{context, oneKeyRequestCallback}, null, changeQuickRedirect, true, 11972, new Class[]{Context.class, OneKeyRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // initOneKey builds the helper itself instead of calling ensureHelper, so initing is left
        // unchanged here.
        if (loginHelper == null) {
            loginHelper = InstanceFactory.create(OneKeyLoginHelper.class);
        }
        OneKeyLoginHelper oneKeyLoginHelper = loginHelper;
        if (oneKeyLoginHelper != null) {
            oneKeyLoginHelper.oneKeyInit(context, LoginManager.getInstance().source, oneKeyRequestCallback);
        }
    }

    public static boolean isUseOneKeyLogin(Context context) {
        OneKeyLoginHelper oneKeyLoginHelper;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11973, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        ensureHelper();
        // Returns false when InstanceFactory gave no helper.
        return (oneKeyLoginHelper = loginHelper) != null && oneKeyLoginHelper.isUseOneKeyLogin(context);
    }

    public static void preLogin(Context context, OneKeyCallback oneKeyCallback) {
        if (PatchProxy.proxy(new Object[]{context, oneKeyCallback}, null, changeQuickRedirect, true, 11976, new Class[]{Context.class, OneKeyCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        ensureHelper();
        OneKeyLoginHelper oneKeyLoginHelper = loginHelper;
        if (oneKeyLoginHelper != null) {
            try {
                oneKeyLoginHelper.preLogin(context, oneKeyCallback);
            } catch (Exception e) {
                e.printStackTrace();
                oneKeyCallback.loginResult(new VerifyResult(-1, "", "", 0));
            }
        }
    }

    public static void loginAuth(Context context, OneKeyCallback oneKeyCallback, String str) {
        // Throttle: if a call is accepted at 5000 ms, one at 5600 ms is dropped (600 < 1000)
        // without calling the callback, and one at 6000 ms goes through.
        if (!PatchProxy.proxy(new Object[]{context, oneKeyCallback, str}, null, changeQuickRedirect, true, 11977, new Class[]{Context.class, OneKeyCallback.class, String.class}, Void.TYPE).isSupported && SystemClock.elapsedRealtime() - lastAuthTime >= 1000) {
            // The window restarts even when no helper exists and nothing is forwarded.
            lastAuthTime = SystemClock.elapsedRealtime();
            ensureHelper();
            OneKeyLoginHelper oneKeyLoginHelper = loginHelper;
            if (oneKeyLoginHelper != null) {
                oneKeyLoginHelper.loginAuth(context, oneKeyCallback, str);
            }
        }
    }

    public static void resetPreLogin() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ensureHelper();
        OneKeyLoginHelper oneKeyLoginHelper = loginHelper;
        if (oneKeyLoginHelper != null) {
            oneKeyLoginHelper.clearPreLoginCache();
            initing.set(false);
        }
    }

    /**
     * The body runs when no helper exists, or when initing can be flipped from false to true;
     * after the first run initing stays true, so later calls skip it until resetPreLogin lowers
     * the flag.
     */
    public static void ensureHelper() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11981, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Patch hook of the inlined init(Context) step
        if ((loginHelper == null || initing.compareAndSet(false, true))
                && !PatchProxy.proxy(new Object[]{AppContext.context}, null, changeQuickRedirect, true, 11971, new Class[]{Context.class}, Void.TYPE).isSupported) {
            if (loginHelper == null) {
                loginHelper = InstanceFactory.create(OneKeyLoginHelper.class);
            }
            initing.set(true);
        }
    }

    public static void bindOneKey(Context context, OneKeyBindCallback oneKeyBindCallback) {
        if (PatchProxy.proxy(new Object[]{context, oneKeyBindCallback}, null, changeQuickRedirect, true, 11979, new Class[]{Context.class, OneKeyBindCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        ensureHelper();
        OneKeyLoginHelper oneKeyLoginHelper = loginHelper;
        if (oneKeyLoginHelper != null) {
            oneKeyLoginHelper.userOneKeyBind(context, oneKeyBindCallback);
        }
    }
}

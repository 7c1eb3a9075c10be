/*
 * Wraps a JiguangLoginHelper service, looked up lazily from ModuleManager and kept in a static
 * field, behind static calls for setup, feature checks, pre-login, one-key login auth, OAuth
 * registration and account binding. Every method first asks PatchProxy with changeQuickRedirect
 * and skips its own body when that result is supported. All calls except init and initJiguang go
 * through ensureInitialized, and each returns false or does nothing when no helper can be found.
 */
package com.baidu.homework.activity.user.newpassport;

import android.content.Context;
import android.os.SystemClock;

import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.module.ModuleManager;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.approve.JiguangBindCallback;
import com.dradenor.approve.JiguangCallback;
import com.dradenor.approve.JiguangLoginHelper;
import com.dradenor.approve.JiguangRequestCallback;
import com.dradenor.approve.VerifyResult;

import java.util.concurrent.atomic.AtomicBoolean;

public class JiguangLoginManager {
    /**
     * Stays null until a ModuleManager lookup succeeds, and every public call retries the lookup
     * while it is null.
     */
    private static JiguangLoginHelper loginHelper;
    /**
     * Only clearPreLoginCache clears this flag, which makes the next guarded call run init again.
     * init then sets it back to true.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Uptime in milliseconds of the last loginAuth call that was let through. It starts at 0.
     */
    private static long lastLoginClickTime;
    public static int requestState;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init(Context context) {
        // When the patch redirect reports this call as supported, the rest of the body is skipped.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9765, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (loginHelper == null) {
            loginHelper = ModuleManager.getService(JiguangLoginHelper.class);
        }
        initialized.set(true);
    }

    /**
     * Unlike the other calls, this one leaves the initialized flag alone. It passes the current
     * LoginManager source and the caller's callback to the helper, and does nothing if the lookup
     * returns null.
     */
    public static void initJiguang(Context context, JiguangRequestCallback request) {
        if (PatchProxy.proxy(new Object[]{context, request}, null, changeQuickRedirect, true, 9766, new Class[]{Context.class, JiguangRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (loginHelper == null) {
            loginHelper = ModuleManager.getService(JiguangLoginHelper.class);
        }
        JiguangLoginHelper jiguangLoginHelper = loginHelper;
        if (jiguangLoginHelper != null) {
            jiguangLoginHelper.jiGuangInit(context, LoginManager.getInstance().getSource(), request);
        }
    }

    public static boolean isJiguangEnabled(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9767, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        ensureInitialized();
        JiguangLoginHelper jiguangLoginHelper = loginHelper;
        if (jiguangLoginHelper != null) {
            return jiguangLoginHelper.isUseJiguangLogin(context);
        }
        // Without a helper, the feature reports as switched off.
        return false;
    }

    public static void clearPreLoginCache() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9768, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ensureInitialized();
        JiguangLoginHelper jiguangLoginHelper = loginHelper;
        if (jiguangLoginHelper != null) {
            jiguangLoginHelper.clearPreLoginCache();
            // The flag is cleared only when a helper exists, so the next guarded call re-runs
            // init.
            initialized.set(false);
        }
    }

    public static void preLogin(JiguangCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 9770, new Class[]{JiguangCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        ensureInitialized();
        JiguangLoginHelper jiguangLoginHelper = loginHelper;
        if (jiguangLoginHelper != null) {
            try {
                jiguangLoginHelper.preLogin(callback);
            } catch (Exception e) {
                e.printStackTrace();
                // A throwing helper is turned into a failure result whose first value is -1, so
                // the callback still hears back. With no helper at all, the callback is never
                // invoked.
                callback.loginResult(new VerifyResult(-1, "", "", 0));
            }
        }
    }

    public static void loginAuth(Context context, JiguangCallback callback, String source) {
        if (PatchProxy.proxy(new Object[]{context, callback, source}, null, changeQuickRedirect, true, 9771, new Class[]{Context.class, JiguangCallback.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Debounce on elapsedRealtime. If one call passes at 5000 ms, a call at 5800 ms (800 <
        // 1000) is dropped without touching the callback, and a call at 6000 ms (1000 is not <
        // 1000) goes through.
        if (SystemClock.elapsedRealtime() - lastLoginClickTime < 1000) {
            return;
        }
        // The time is stored only for calls that pass, so the dropped calls do not push the window
        // further out.
        lastLoginClickTime = SystemClock.elapsedRealtime();
        ensureInitialized();
        JiguangLoginHelper jiguangLoginHelper = loginHelper;
        if (jiguangLoginHelper != null) {
            jiguangLoginHelper.loginAuth(context, callback, source);
        }
    }

    public static void registerWithOauth(Context context, String nickName, String unionId, String platForm, Sex sex, JiguangBindCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, nickName, unionId, platForm, sex, callback}, null, changeQuickRedirect, true, 9772, new Class[]{Context.class, String.class, String.class, String.class, Sex.class, JiguangBindCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        ensureInitialized();
        JiguangLoginHelper jiguangLoginHelper = loginHelper;
        if (jiguangLoginHelper != null) {
            // The profile fields are handed over unchanged, and the outcome arrives through the
            // bind callback.
            jiguangLoginHelper.jGuangOauthReg(context, nickName, unionId, platForm, sex, callback);
        }
    }

    public static void bindAccount(Context context, JiguangBindCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, null, changeQuickRedirect, true, 9773, new Class[]{Context.class, JiguangBindCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        ensureInitialized();
        JiguangLoginHelper jiguangLoginHelper = loginHelper;
        if (jiguangLoginHelper != null) {
            jiguangLoginHelper.userJGuangBind(context, callback);
        }
    }

    private static void ensureInitialized() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9775, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // compareAndSet tests and sets the flag in one step, so after a cache clear only the first
        // caller re-runs init. A null helper forces init on every call so that the lookup is
        // retried.
        if (loginHelper == null || initialized.compareAndSet(false, true)) {
            init(AppContextHolder.getContext());
        }
    }
}

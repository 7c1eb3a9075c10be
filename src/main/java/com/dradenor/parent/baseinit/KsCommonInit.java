/*
 * A static facade over a login service that is found through ServiceFactory and cached in
 * loginCall. Every public method first passes its arguments to Robust's PatchProxy, and when the
 * result reports isSupported it returns that result, or just stops, instead of running its own
 * body. Otherwise it calls checkLoginCall to resolve the service and then forwards the call. When
 * no service can be found, the getters fall back to fixed values (false, a fresh KsUser, -1, an
 * empty string, Sex.UNKNOWN, 0) and the login overloads do nothing, so callers never need a null
 * check on the service.
 */
package com.dradenor.parent.baseinit;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.baseinit.login.ILoginCall;
import com.dradenor.parent.baseinit.login.KsUser;
import com.dradenor.router.ServiceFactory;

public class KsCommonInit {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached service shared by all methods. It stays null until ServiceFactory returns one, so
     * while it is null each call repeats the lookup.
     */
    private static ILoginCall loginCall;

    private static void checkLoginCall() {
        // The lookup runs only when no patch takes the call and nothing is cached yet; once set,
        // loginCall is kept for the life of the class.
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50422, new Class[0], Void.TYPE).isSupported && loginCall == null) {
            loginCall = (ILoginCall) ServiceFactory.getService(ILoginCall.class);
        }
    }

    public static boolean isLogin() {
        // When a patch supports the call, proxy.result is unboxed to the primitive return type;
        // each getter with a primitive return does the same.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50423, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        checkLoginCall();
        // Reading the static field once into a local means the null check and the call below use
        // the same reference.
        ILoginCall iLoginCall = loginCall;
        return iLoginCall != null && iLoginCall.isLogin();
    }

    public static KsUser getUser() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50430, new Class[0], KsUser.class);
        if (proxy.isSupported) {
            return (KsUser) proxy.result;
        }
        checkLoginCall();
        ILoginCall iLoginCall = loginCall;
        // Never returns null. A missing service and a null user from the service both yield a new
        // default KsUser, so callers can read its fields without a check.
        KsUser user = iLoginCall == null ? null : iLoginCall.getUser();
        return user == null ? new KsUser() : user;
    }

    public static long getUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50424, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        checkLoginCall();
        ILoginCall iLoginCall = loginCall;
        if (iLoginCall == null) {
            // -1 is returned only when no service was found; otherwise the service's own id is
            // returned unchanged.
            return -1;
        }
        return iLoginCall.getUserId();
    }

    public static String getUserName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50425, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        checkLoginCall();
        ILoginCall iLoginCall = loginCall;
        if (iLoginCall == null) {
            // An empty string, not null, when no service exists; getUserAvatar, getUserZybuss and
            // getGradeName follow the same rule.
            return "";
        }
        return iLoginCall.getUserName();
    }

    public static String getUserAvatar() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50426, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        checkLoginCall();
        ILoginCall iLoginCall = loginCall;
        if (iLoginCall == null) {
            return "";
        }
        return iLoginCall.getUserAvatar();
    }

    public static Sex getUserSex() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50429, new Class[0], Sex.class);
        if (proxy.isSupported) {
            return (Sex) proxy.result;
        }
        checkLoginCall();
        ILoginCall iLoginCall = loginCall;
        if (iLoginCall == null) {
            // Sex.UNKNOWN is the fallback when no service is found.
            return Sex.UNKNOWN;
        }
        return iLoginCall.getUserSex();
    }

    public static String getUserZybuss() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50431, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        checkLoginCall();
        ILoginCall iLoginCall = loginCall;
        if (iLoginCall == null) {
            return "";
        }
        return iLoginCall.getUserZybuss();
    }

    public static int getGradeId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50427, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        checkLoginCall();
        ILoginCall iLoginCall = loginCall;
        if (iLoginCall == null) {
            // 0 is the fallback grade id when no service is found.
            return 0;
        }
        return iLoginCall.getGradeId();
    }

    public static String getGradeName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50428, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        checkLoginCall();
        ILoginCall iLoginCall = loginCall;
        if (iLoginCall == null) {
            return "";
        }
        return iLoginCall.getGradeName();
    }

    public static void login(Context context) {
        // Each login overload returns early if a patch handled it; otherwise it forwards its
        // arguments unchanged to the matching ILoginCall overload.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 50432, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        checkLoginCall();
        ILoginCall iLoginCall = loginCall;
        // With no service the call is silently dropped, so the caller gets no sign that no login
        // started.
        if (iLoginCall != null) {
            iLoginCall.login(context);
        }
    }

    public static void login(Context context, String str) {
        if (PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 50433, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        checkLoginCall();
        ILoginCall iLoginCall = loginCall;
        if (iLoginCall != null) {
            iLoginCall.login(context, str);
        }
    }

    public static void login(Context context, String str, String str2) {
        if (PatchProxy.proxy(new Object[]{context, str, str2}, null, changeQuickRedirect, true, 50434, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        checkLoginCall();
        ILoginCall iLoginCall = loginCall;
        if (iLoginCall != null) {
            iLoginCall.login(context, str, str2);
        }
    }

    /**
     * The Activity variants pass the int i through as given; nothing here checks its range.
     */
    public static void login(Activity activity, int i) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(i)}, null, changeQuickRedirect, true, 50435, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        checkLoginCall();
        ILoginCall iLoginCall = loginCall;
        if (iLoginCall != null) {
            iLoginCall.login(activity, i);
        }
    }

    public static void login(Activity activity, int i, String str) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(i), str}, null, changeQuickRedirect, true, 50436, new Class[]{Activity.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        checkLoginCall();
        ILoginCall iLoginCall = loginCall;
        if (iLoginCall != null) {
            iLoginCall.login(activity, i, str);
        }
    }

    public static void login(Activity activity, int i, String str, String str2) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(i), str, str2}, null, changeQuickRedirect, true, 50437, new Class[]{Activity.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        checkLoginCall();
        ILoginCall iLoginCall = loginCall;
        if (iLoginCall != null) {
            iLoginCall.login(activity, i, str, str2);
        }
    }

    /**
     * Mirrors the Activity variant, handing the fragment and i to the service.
     */
    public static void login(Fragment fragment, int i) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(i)}, null, changeQuickRedirect, true, 50438, new Class[]{Fragment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        checkLoginCall();
        ILoginCall iLoginCall = loginCall;
        if (iLoginCall != null) {
            iLoginCall.login(fragment, i);
        }
    }
}

/*
 * Exposes the practice API as static methods so callers need no instance. The instance is fetched
 * once from InstanceFactory when the class is initialized and held in a final field; every method
 * then checks its own static Robust patch hook and, if no patch handles the call, forwards to that
 * instance. When the factory gave null, each method falls back to the same results the base
 * PracticeApi uses: no action, null, an empty string, 0 or false.
 */
package com.dradenor.practice.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import factory.InstanceFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class PracticeBaseUtil {
    /**
     * Patch slot for these static methods; they pass a null receiver and true for the static flag
     * to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Resolved a single time during class initialization; being final, a null result is never
     * retried, so the fallbacks below apply for as long as this class is loaded.
     */
    private static final PracticeApi util = InstanceFactory.get(PracticeApi.class);

    public static void studyCount() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51290, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PracticeApi practiceApi = util;
        // Silently skipped when no implementation was found, so the counter stays unchanged.
        if (practiceApi != null) {
            practiceApi.studyCount();
        }
    }

    public static Intent jumpToNoteBook(Context context, int noteBookType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(noteBookType)}, null, changeQuickRedirect, true, 51299, new Class[]{Context.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // A null implementation yields a null Intent, which callers must check before starting an
        // activity.
        if (util != null) {
            return util.jumpToNoteBook(context, noteBookType);
        }
        return null;
    }

    public static LinkedList<WeakReference<Activity>> getActivityList() {
        LinkedList<WeakReference<Activity>> list;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51287, new Class[0], LinkedList.class);
        if (result.isSupported) {
            return (LinkedList) result.result;
        }
        // Returns null, not an empty list, when there is no implementation.
        PracticeApi practiceApi = util;
        if (practiceApi != null) {
            list = practiceApi.getActivityList();
        } else {
            list = null;
        }
        return list;
    }

    public static String getCuid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51286, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PracticeApi practiceApi = util;
        if (practiceApi != null) {
            return practiceApi.getCuid();
        }
        // Empty-string fallback matches the base PracticeApi default.
        return "";
    }

    public static int getGradeId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51292, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        PracticeApi practiceApi = util;
        if (practiceApi != null) {
            return practiceApi.getGradeId();
        }
        // Returns 0 when no implementation exists; a caller sees the same value as an
        // implementation returning 0.
        return 0;
    }

    public static boolean isLogin() {
        boolean loggedIn;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51293, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        PracticeApi practiceApi = util;
        if (practiceApi != null) {
            loggedIn = practiceApi.isLogin();
        } else {
            // Without an implementation the user is reported as logged out.
            loggedIn = false;
        }
        return loggedIn;
    }

    public static void login(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 51294, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        PracticeApi practiceApi = util;
        if (practiceApi != null) {
            // Does nothing without an implementation, so no login screen appears.
            practiceApi.login(context);
        }
    }

    public static Intent jumpToWeb(Context context, String url, int hybridType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, new Integer(hybridType)}, null, changeQuickRedirect, true, 51295, new Class[]{Context.class, String.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        PracticeApi practiceApi = util;
        if (practiceApi != null) {
            // Passes hybridType through unchanged; with PracticeApi_Impl the result can still be
            // null when the type is not 1 and the url has no "<html>" tag.
            return practiceApi.jumpToWeb(context, url, hybridType);
        }
        return null;
    }

    public static Intent jumpToWeb(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 51296, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        PracticeApi practiceApi = util;
        if (practiceApi != null) {
            // Two-argument form; unlike the three-argument one, PracticeApi_Impl always returns an
            // Intent for it.
            return practiceApi.jumpToWeb(context, url);
        }
        return null;
    }

    public static String getHost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51297, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PracticeApi practiceApi = util;
        if (practiceApi != null) {
            return practiceApi.getHost();
        }
        return "";
    }

    public static String checkAppendCommonParam(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 51298, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PracticeApi practiceApi = util;
        if (practiceApi != null) {
            return practiceApi.checkAppendCommonParam(url);
        }
        // Falls back to an empty string, not the input url, so a caller using the result as the
        // address loses it when no implementation exists.
        return "";
    }

    public static void download(Activity activity, int paperType, String paperId, String paperName) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(paperType), paperId, paperName}, null, changeQuickRedirect, true, 51288, new Class[]{Activity.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        PracticeApi practiceApi = util;
        if (practiceApi != null) {
            // Four-argument download; with PracticeApi_Impl the second argument is used as the
            // paper type.
            practiceApi.download(activity, paperType, paperId, paperName);
        }
    }

    public static void download(Activity activity, int paperType, String paperId, String paperName, int courseId) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(paperType), paperId, paperName, new Integer(courseId)}, null, changeQuickRedirect, true, 51289, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PracticeApi practiceApi = util;
        if (practiceApi != null) {
            // Forwards to the five-argument download, which in PracticeApi_Impl checks two more
            // patch hooks before downloading.
            practiceApi.download(activity, paperType, paperId, paperName, courseId);
        }
    }

    public static boolean hasPop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51291, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        PracticeApi practiceApi = util;
        if (practiceApi != null) {
            // With PracticeApi_Impl this call also marks the pop as shown, so after the first call
            // it returns true.
            return practiceApi.hasPop();
        }
        return false;
    }
}

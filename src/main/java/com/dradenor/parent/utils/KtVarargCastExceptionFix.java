/*
 * Routes runtime permission checks, permission requests and a statistics event to helper
 * libraries, and turns permission outcomes into calls on a FixCallBack. Every method first hands
 * its arguments to PatchProxy with changeQuickRedirect and its own constant, and when the returned
 * result reports isSupported, that result stands in for the body. The public notifyPositive and
 * notifyNegative go through the private onPositive and onNegative, which drop the permission list
 * and pass an empty String array to the callback.
 */
package com.dradenor.parent.utils;

import android.content.Context;

import com.baidu.homework.common.net.EventDispatcher;
import com.yanzhenjie.permission.Action;
import com.google.android.exoplayer2.c0_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.permission.PermissionCheck;

import permission.ActionFactory;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.stat2.StatisticsLogger;

public class KtVarargCastExceptionFix {
    /**
     * Static and never assigned in this class; PatchProxy reads it on every call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both methods take varargs of T; onPositive and onNegative pass an empty array, so
     * implementations must not rely on elements.
     */
    public interface FixCallBack<T> {
        void negative(T... tArr);

        void positive(T... tArr);
    }

    public static void notifyPositive(FixCallBack fixCallBack, List<String> list) {
        onPositive(fixCallBack, list);
    }

    public static void notifyNegative(FixCallBack fixCallBack, List<String> list) {
        onNegative(fixCallBack, list);
    }

    public static void onNlogStatEvent(String str, String[] strArr) {
        if (PatchProxy.proxy(new Object[]{str, strArr}, null, changeQuickRedirect, true, 50844, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent(str, strArr);
    }

    /**
     * Returns the patched result when supported, otherwise whatever PermissionCheck reports for
     * strArr in this context.
     */
    public static boolean hasPermissions(@NotNull Context context, String[] strArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, strArr}, null, changeQuickRedirect, true, 50845, new Class[]{Context.class, String[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return PermissionCheck.hasPermissions(context, strArr);
    }

    /**
     * Granted and denied outcomes go to separate listeners, each wrapping the same callback. The
     * Kotlin listeners are Actions of List<? extends String>, hence the raw casts.
     */
    public static void requirePermission(@NotNull Context context, String[] strArr, FixCallBack<String> fixCallBack) {
        if (PatchProxy.proxy(new Object[]{context, strArr, fixCallBack}, null, changeQuickRedirect, true, 50846, new Class[]{Context.class, String[].class, FixCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // The request is built and started in one chain and nothing is returned, so outcomes reach
        // the caller only through fixCallBack.
        ActionFactory.with(context).runtime().permission(strArr).onGranted((Action) new EventDispatcher(fixCallBack, 7)).onDenied((Action) new c0_2(fixCallBack)).start();
    }

    private static void onNegative(FixCallBack fixCallBack, List<String> list) {
        // A null callback is ignored, and the list argument is never read.
        if (!PatchProxy.proxy(new Object[]{fixCallBack, list}, null, changeQuickRedirect, true, 50847, new Class[]{FixCallBack.class, List.class}, Void.TYPE).isSupported && fixCallBack != null) {
            fixCallBack.negative(new String[0]);
        }
    }

    private static void onPositive(FixCallBack fixCallBack, List<String> list) {
        if (!PatchProxy.proxy(new Object[]{fixCallBack, list}, null, changeQuickRedirect, true, 50848, new Class[]{FixCallBack.class, List.class}, Void.TYPE).isSupported && fixCallBack != null) {
            fixCallBack.positive(new String[0]);
        }
    }
}

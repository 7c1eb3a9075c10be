/*
 * Static entry points that build Intents for IndexActivity from a nullable Context. Each overload
 * first offers the call to PatchProxy and returns the patched Intent when the patch reports
 * support. Otherwise a null context yields null, and a non-null one is passed with the other
 * arguments unchanged to the matching IndexActivity.createIntent or createNewTaskIntent factory.
 * Callers must therefore handle a null result.
 */
package com.baidu.homework.activity.index;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.Nullable;

public final class IndexIntentKt {
    public static ChangeQuickRedirect changeQuickRedirect;

    @JvmStatic
    @Nullable
    public static final Intent createIntent(@Nullable Context context) {
        // The Object and Class arrays mirror the parameters in order, with ints boxed and typed as
        // Integer.TYPE. Each overload passes its own number (3374 here, and 3375 to 3378 in the
        // others).
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3374, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return context == null ? null : IndexActivity.createIntent(context);
    }

    @JvmStatic
    @Nullable
    public static final Intent createIntent(@Nullable Context context, int i, int i2) {
        // The two ints are forwarded in the same order, i then i2, and IndexActivity.createIntent
        // decides what they mean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(i), new Integer(i2)}, null, changeQuickRedirect, true, 3378, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return context == null ? null : IndexActivity.createIntent(context, i, i2);
    }

    @JvmStatic
    @Nullable
    public static final Intent createIntent(@Nullable Context context, int i, @Nullable String str) {
        // A null str is passed through as it is, because only a null context short-circuits.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(i), str}, null, changeQuickRedirect, true, 3377, new Class[]{Context.class, Integer.TYPE, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return context == null ? null : IndexActivity.createIntent(context, i, str);
    }

    @JvmStatic
    @Nullable
    public static final Intent createIntent(@Nullable Context context, int i, @Nullable String str, @Nullable String str2) {
        // Both strings may be null and are forwarded without checks.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(i), str, str2}, null, changeQuickRedirect, true, 3376, new Class[]{Context.class, Integer.TYPE, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return context == null ? null : IndexActivity.createIntent(context, i, str, str2);
    }

    @JvmStatic
    @Nullable
    public static final Intent createNewTaskIntent(@Nullable Context context) {
        // Differs from the one-argument createIntent only in delegating to
        // IndexActivity.createNewTaskIntent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3375, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return context == null ? null : IndexActivity.createNewTaskIntent(context);
    }
}

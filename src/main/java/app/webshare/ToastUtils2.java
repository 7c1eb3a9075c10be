/*
 * Shows toast messages from a resource id, a plain string or the application-wide AppContext, and
 * every path ends in ToastUtil.showToast. Each public method first offers its call to the Robust
 * PatchProxy, so an installed patch can replace that method. Otherwise it delegates: showAppToast
 * goes through showToastInContext to showToast, and showResToast goes through
 * showResToastInternal, which resolves the string first. A null context stops the call silently
 * instead of throwing.
 */
package app.webshare;

import android.content.Context;
import android.content.ContextWrapper;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ToastUtils2 {
    /**
     * Robust patch hook shared by every method here; while no patch sets it, each method runs its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据res id，提示toast
     */
    public static void showResToast(Context context, int id) {
        // When a patch handles this call, isSupported is true and the patched code has already
        // run, so the original body is skipped.
        if (PatchProxy.proxy(new Object[]{context, new Integer(id)}, null, changeQuickRedirect, true, 25318, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        showResToastInternal(context, id);
    }

    /**
     * 提示 toast
     */
    public static void showToast(Context context, String message) {
        // A null context returns quietly, so callers need not guard against it.
        if (PatchProxy.proxy(new Object[]{context, message, new Byte((byte) 0)}, null, changeQuickRedirect, true, 25321, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported || context == null) {
            return;
        }
        ToastUtil.showToast(context, 0, message);
    }

    /**
     * 使用 ContextWrapper 提示 toast
     */
    public static void showToastInContext(ContextWrapper contextWrapper, String message) {
        if (PatchProxy.proxy(new Object[]{contextWrapper, message}, null, changeQuickRedirect, true, 25319, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        showToast(contextWrapper, message);
    }

    /**
     * 使用 AppContext 提示 toast
     */
    public static void showAppToast(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 25317, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        showToastInContext(AppContext.context, message);
    }

    public static void showResToastInternal(Context context, int id) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(id), new Byte((byte) 0)}, null, changeQuickRedirect, true, 25320, new Class[]{Context.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || context == null) {
            return;
        }
        // getString throws Resources.NotFoundException for an unknown id; it is not caught here.
        showToast(context, context.getResources().getString(id));
    }

}

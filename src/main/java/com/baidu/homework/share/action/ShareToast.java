/*
 * Shows share-related toasts through DialogUtils.showToast, with every entry point ending in
 * showToastTextWithFlag. A plain string uses the application context from AppContextHolder, and a
 * resource id is resolved to its text first. The variants without a flag pass false for long
 * display.
 */
package com.baidu.homework.share.action;

import android.content.Context;

import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.share.ShareConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShareToast {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showToast(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 20355, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The text goes to the application-wide context, so callers need no activity.
        showToastText(AppContextHolder.getContext(), str);
    }

    public static void showToastRes(Context context, int stringRefId) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(stringRefId)}, null, changeQuickRedirect, true, 20356, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        showToastResWithFlag(context, stringRefId, false);
    }

    public static void showToastText(Context context, String text) {
        if (PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 20357, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        showToastTextWithFlag(context, text, false);
    }

    public static void showToastResWithFlag(Context context, int stringRefId, boolean isLongShow) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(stringRefId), new Byte(isLongShow ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 20358, new Class[]{Context.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context != null) {
            // A null context skips the resource lookup, since the lookup needs the context's
            // resources.
            showToastTextWithFlag(context, context.getResources().getString(stringRefId), isLongShow);
        }
    }

    public static void showToastTextWithFlag(Context context, String text, boolean isLongShow) {
        if (PatchProxy.proxy(new Object[]{context, text, new Byte(isLongShow ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 20359, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A toast appears only when the context is non-null and ShareConfig reports itself not
        // initialized; otherwise the call does nothing.
        if (context != null && !ShareConfig.getInstance().isInitialized()) {
            DialogUtils.showToast(context, 0, text, isLongShow);
        }
    }
}

/*
 * A Dialog that keeps a reference to its Activity, plus a static helper that dismisses a dialog
 * only while that Activity is still around. The Activity field is public and is never set here, so
 * callers must fill it in or the helper will not dismiss.
 */
package com.baidu.homework.common.fucblocklib.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BindPhoneDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public View contentView;

    /**
     * Dismisses only when activity is non-null and not finishing, so dismiss is not called on a
     * dialog whose window is going away with its Activity. A null argument throws on the field
     * read.
     */
    public static void dismissSafely(BindPhoneDialog bindPhoneDialog) {
        if (PatchProxy.proxy(new Object[0], bindPhoneDialog, changeQuickRedirect, false, 16820, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Activity activity = bindPhoneDialog.activity;
        if (activity != null && !activity.isFinishing()) {
            bindPhoneDialog.dismiss();
        }
    }

    public BindPhoneDialog(Context context, int i) {
        super(context, i);
    }
}

/*
 * Cancel listener that does nothing when the dialog is cancelled; its only field is the static
 * patch redirect.
 */
package com.baidu.homework.activity.user.newpassport;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public DialogCancelListener() {
    }

    public final void onCancel(DialogInterface dialogInterface) {
    }
}

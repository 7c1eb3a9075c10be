/*
 * Dismisses the dialog kept in a QuestionDialogHolder on click. It checks the Robust patch hook
 * for this listener first, then the holder's hook, before acting.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.app.Dialog;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QuestionDialogCancelListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final QuestionDialogHolder host;

    public QuestionDialogCancelListener(QuestionDialogHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12808, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Hook id 12807 is shared with QuestionDialogCloseListener, so a single patch on the
        // holder changes both buttons.
        if (PatchProxy.proxy(new Object[0], host, QuestionDialogHolder.changeQuickRedirect, false, 12807,
                new Class[0], void.class).isSupported) {
            return;
        }
        Dialog dialog = host.dialog;
        // The dialog is null when the holder's dialog was never set, and the click then does
        // nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

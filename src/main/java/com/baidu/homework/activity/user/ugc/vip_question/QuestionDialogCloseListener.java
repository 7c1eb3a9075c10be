/*
 * Dismisses the holder's dialog exactly as the cancel listener does, but under its own patch id
 * (12809). This lets the close control be patched separately from cancel while both still share
 * the holder hook.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.app.Dialog;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QuestionDialogCloseListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final QuestionDialogHolder host;

    public QuestionDialogCloseListener(QuestionDialogHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12809, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // This second hook belongs to the holder (12807); if a patch claims it, the dialog stays
        // open even though this listener's own hook passed.
        if (PatchProxy.proxy(new Object[0], host, QuestionDialogHolder.changeQuickRedirect, false, 12807,
                new Class[0], void.class).isSupported) {
            return;
        }
        Dialog dialog = host.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

/*
 * Closes the VipQuestionPanel's dialog on click. Robust hot patches get two chances to take over
 * first: one for this click handler and one for the panel's own dismiss routine.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.app.Dialog;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipQuestionPanel host;

    public DialogDismissListener(VipQuestionPanel host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12804, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // This patch hook is keyed to the panel (id 12803), not to this listener, so a patch on
        // the panel's dismiss logic also covers this path.
        if (PatchProxy.proxy(new Object[0], host, VipQuestionPanel.changeQuickRedirect, false, 12803, new Class[0],
                void.class).isSupported) {
            return;
        }
        Dialog dialog = host.dialog;
        // If the panel's dialog was never assigned, the click does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

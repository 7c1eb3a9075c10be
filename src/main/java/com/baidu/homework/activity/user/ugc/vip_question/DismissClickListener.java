/*
 * Click handler that dismisses the dialog held in the shared page state.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.app.Dialog;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PageState state;

    public DismissClickListener(PageState pageState) {
        this.state = pageState;
    }

    public final void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12789, new Class[]{View.class}, Void.TYPE).isSupported) {
            Dialog dialog = this.state.dialog;
            // The dialog field may still be unset, and then a click does nothing.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}

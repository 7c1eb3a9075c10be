/*
 * Click listener that dismisses the AlertDialog passed to its constructor. When a Robust hot-fix
 * patch supports onClick, the patch runs in place of that dismiss call.
 */
package com.baidu.homework.activity.composition.submit;

import android.view.View;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final AlertDialog dialog;

    public DismissDialogClickListener(final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1535, new Class[] {View.class},
                Void.TYPE).isSupported) {
            return;
        }
        dialog.dismiss();
    }

}

/*
 * Routes a click to one of two handlers chosen by type. Type 0 dismisses the target Dialog unless
 * a PatchProxy hook handles it, and type 1 passes the click to a CameraDemoViewController. The
 * target must be the class that its case casts to, and any other type throws
 * UnsupportedOperationException.
 */
package com.baidu.homework.activity.user.newpassport;

import android.app.Dialog;
import android.view.View;

import com.meituan.robust.PatchProxy;
import com.dradenor.camera.util.CameraDemoViewController;

public final class DialogClickListener implements View.OnClickListener {
    // Selects which target's click handling runs
    public final int type;
    public final Object target;

    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Dialog dialog = (Dialog) this.target;
                if (!PatchProxy.proxy(new Object[]{dialog, view}, null, LoginUtil.changeQuickRedirect, true, 11933, new Class[]{Dialog.class, View.class}, Void.TYPE).isSupported) {
                    dialog.dismiss();
                }
                return;
            }
            case 1:
                CameraDemoViewController.onViewClick((CameraDemoViewController) this.target, view);
                return;
            // Types other than 0 and 1 are accepted at construction but fail only when the view is
            // clicked.
            default:
                throw new UnsupportedOperationException("the default kind stands inline in ScanHintDialogUtil (showScanHintDialog, scan_guide_background)");
        }
    }
}

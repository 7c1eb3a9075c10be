/*
 * Dialog callbacks for a search activity. The OK button dismisses the dialog held by the
 * activity's dialogHelper, and the close and image-loaded callbacks do nothing.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import ui.dialog.DialogListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OkButtonListener implements DialogListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AbstractSearchV2Activity activity;

    public OkButtonListener(AbstractSearchV2Activity activity) {
        this.activity = activity;
    }

    @Override // ui.dialog.DialogListener
    public void onCloseClick() {
    }

    @Override // ui.dialog.DialogListener
    public void onOkButtonClick() {
        // A null dialogHelper turns the tap into a no-op.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7246, new Class[0], Void.TYPE).isSupported && this.activity.dialogHelper != null) {
            this.activity.dialogHelper.dismissDialog();
        }
    }

    @Override // ui.dialog.DialogListener
    public void onLoadImageSuccess() {
    }
}

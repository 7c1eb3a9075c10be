/*
 * Closes the dialog held by the helper's loader when the close control is tapped. If PatchProxy
 * reports the call as handled by a patch, the body is skipped and nothing is dismissed here.
 */
package com.baidu.homework.activity.papers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.dialog.CloseListener;

public final class CloseClickListener implements CloseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailHelper helper;

    public CloseClickListener(PaperDetailHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onCloseClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5497, new Class[0], Void.TYPE).isSupported) {
            helper.loader.dismissDialog();
        }
    }
}

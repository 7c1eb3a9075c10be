/*
 * Dialog button listener. The right button closes the owning dialog and restarts eye-protection
 * timing; the left button does nothing.
 */
package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import dialog.DialogUtil;
import app.dialog2.DialogFactory;

public final class RightClickHandler implements DialogUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DialogFactory dialogFactory;

    public RightClickHandler(DialogFactory dialogFactory) {
        this.dialogFactory = dialogFactory;
    }

    @Override
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.dialogFactory.dismissDialog();
        // Resetting firstRun is what lets markStartTime overwrite protectStartTime with the
        // current time; without it the call would change nothing.
        EyeProtection.firstRun = true;
        EyeProtection.markStartTime();
    }

    @Override
    public final void OnLeftButtonClick() {
    }
}

/*
 * Button listener for the first-time favorite dialog that CollectResponseListener builds. The left
 * button does nothing, and the right button dismisses the dialog through the owner's activity.
 */
package com.baidu.homework.activity.composition;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class CollectDialogListener implements ToastUtil.DialogButtonListener {

    public final CollectResponseListener owner;

    public CollectDialogListener(CollectResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public final void OnLeftButtonClick() {

    }

    @Override
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 787, new Class[0], Void.TYPE).isSupported) return;

        // The activity's pendingRequest, whose messageDialog built this dialog, is asked to
        // dismiss it.
        owner.activity.pendingRequest.dismissDialog();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}

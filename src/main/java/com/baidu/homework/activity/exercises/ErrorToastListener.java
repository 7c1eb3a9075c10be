/*
 * Shows a failed network request to the user as a toast holding the message of the error code
 * attached to the NetException.
 */
package com.baidu.homework.activity.exercises;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ErrorToastListener extends NetRequest.ErrorListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(NetException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2474, new Class[]{NetException.class}, Void.TYPE).isSupported)
            return;
        // Relies on the exception carrying an error code; only its message text is shown, and the
        // code itself is not.
        ToastUtil.showToast(e.getErrorCode().message);
    }
}

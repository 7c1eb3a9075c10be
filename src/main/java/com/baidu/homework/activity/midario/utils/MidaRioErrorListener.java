/*
 * Error listener for a MidaRioActivity request that only dismisses the activity's waiting dialog,
 * so a failure closes the dialog without showing any message.
 */
package com.baidu.homework.activity.midario.utils;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MidaRioErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Typed as BaseActivity, which supplies getDialogUtil, although the constructor accepts only a
     * MidaRioActivity.
     */
    public final BaseActivity activity;

    public MidaRioErrorListener(MidaRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        // A supported patch result skips the dismiss, leaving the waiting dialog on screen unless
        // the patch closes it.
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 10403, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.getDialogUtil().dismissWaitingDialog();
    }
}

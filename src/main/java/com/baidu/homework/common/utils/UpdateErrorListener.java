/*
 * Error side of the update check. On a network error it dismisses the waiting dialog and reports
 * -1, next to the 1 and 0 that UpdateCheckCallback reports.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.dialog2.DialogFactory;

public final class UpdateErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultCallback callback;
    public final DialogFactory loadingHelper;

    /**
     * Takes its arguments in a different order from UpdateCheckCallback's constructor: dialog
     * helper first, then callback.
     */
    public UpdateErrorListener(DialogFactory loadingHelper, ResultCallback callback) {
        this.loadingHelper = loadingHelper;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(NetException error) {
        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 21435, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            this.loadingHelper.dismissWaitingDialog();
            // The callback may be null, in which case only the dialog is dismissed.
            if (this.callback != null) {
                this.callback.callback(-1);
            }
        }
    }
}

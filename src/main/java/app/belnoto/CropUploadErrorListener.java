/*
 * Error listener for an upload that reports to a Callback rather than a ResultCallback. Failures
 * go through BelnoToHelper.notifyError, so the Callback later receives null instead of the
 * exception.
 */
package app.belnoto;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.base.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CropUploadErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Callback listener;

    public CropUploadErrorListener(Callback cropViewCallback) {
        this.listener = cropViewCallback;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public void onErrorResponse(NetException netException) {
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 32042, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            // The method reference adapts Callback to the ResultCallback that notifyError expects.
            // It is bound when created, so a null listener throws NullPointerException here.
            BelnoToHelper.notifyError(netException, this.listener::callback);
        }
    }
}

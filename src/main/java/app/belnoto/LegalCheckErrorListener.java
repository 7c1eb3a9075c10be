/*
 * Error listener for a legal-check request. Any network failure reports 1 to the
 * PhotoUploadCallback, the same code LegalCheckSuccessListener gives for a null response or state
 * 1, so the callback can't tell a failed request from those outcomes.
 */
package app.belnoto;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LegalCheckErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PhotoUploadCallback callback;

    public LegalCheckErrorListener(PhotoUploadCallback photoUploadCallback) {
        this.callback = photoUploadCallback;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public void onErrorResponse(NetException netException) {
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 32053, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            this.callback.callback(1);
        }
    }
}

package app.belnoto;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Error side of BelnoToHelper.uploadImage. The NetException is handed to notifyError but not
 * passed on, so the callback receives null.
 */
public final class ImageUploadErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UploadResultCallback callback;

    public ImageUploadErrorListener(UploadResultCallback uploadResultCallback) {
        this.callback = uploadResultCallback;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public void onErrorResponse(NetException netException) {
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 32046, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            BelnoToHelper.notifyError(netException, this.callback);
        }
    }
}

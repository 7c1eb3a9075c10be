/*
 * Error listener for an upload request that hands the NetException straight to the upload
 * listener's onError, with its own patch id 18966.
 */
package app.camera;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Passes upload request errors to the upload listener.
 */
public final class UploadFailureListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PhotoUploader.UploadListener listener;

    public UploadFailureListener(PhotoUploader.UploadListener l) {
        listener = l;
    }

    @Override
    public final void onErrorResponse(NetException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 18966,
                new Class[]{NetException.class}, void.class).isSupported) {
            return;
        }
        // No conversion happens here; the listener decides how to report the failure.
        listener.onError(e);
    }
}

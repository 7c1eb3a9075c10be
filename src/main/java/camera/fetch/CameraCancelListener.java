/*
 * Handles the user cancelling the waiting dialog shown during a photo upload. It cancels the
 * request still held by the owning CameraFetchAction, if there is one, then reports an empty,
 * unsuccessful result to the caller's callback.
 */
package camera.fetch;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.FetchImgCallback;

public final class CameraCancelListener implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FetchImgCallback callback;
    public final CameraFetchAction owner;


    public CameraCancelListener(CameraFetchAction owner, FetchImgCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // When PatchProxy reports the call as supported, an installed patch has run in its place
        // and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 25009, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        // uploadRequest is null before any upload starts and after CameraUploadCallback clears it,
        // so a late cancel only reports the empty result.
        if (!(this.owner.uploadRequest == null)) {
            this.owner.uploadRequest.cancel();
        }
        this.owner.callEmptyResult(this.callback);
    }
}

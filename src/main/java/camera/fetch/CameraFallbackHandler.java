/*
 * Listener that CameraLaunchHandler passes to CameraPermissionHelper2 when opening the camera.
 * When the helper fires onAction, it reports failure to the callback of the originating
 * CameraRequest.
 */
package camera.fetch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.FetchImgResult;
import app.camera.CameraPermissionHelper2;

public final class CameraFallbackHandler implements CameraPermissionHelper2.ActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CameraLaunchHandler launchHandler;


    public CameraFallbackHandler(CameraLaunchHandler launchHandler) {
        this.launchHandler = launchHandler;
    }

    @Override
    public void onAction() {
        // The failure carries a freshly built FetchImgResult with no fields set, unlike
        // callEmptyResult, which fills in the pid.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25003, new Class[0], Void.TYPE).isSupported) {
            this.launchHandler.request.callback.fetchImgCallback(false, new FetchImgResult());
        }
    }
}

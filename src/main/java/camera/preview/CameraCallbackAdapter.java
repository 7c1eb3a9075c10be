/*
 * Passes a camera open result on to a preview callback, and keeps successful results on the opener
 * first. Each result is cast to CameraOpenResult. A code of 0 is stored in the opener's
 * cachedResult while the opener's lock is held. Every result, whatever its code, then goes to the
 * wrapped callback.
 */
package camera.preview;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.camera.view.CameraPreview;
import com.meituan.robust.PatchProxy;

public final class CameraCallbackAdapter implements ResultCallback {
    public final CameraOpener controller;
    public final CameraPreview.PreviewPermissionCallback callback;

    public CameraCallbackAdapter(CameraOpener controller, CameraPreview.PreviewPermissionCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override // com.baidu.homework.base.ResultCallback
    public final void callback(Object obj) {
        CameraOpener controller = this.controller;
        ResultCallback callback = this.callback;
        CameraOpener.CameraOpenResult cameraOpenResult = (CameraOpener.CameraOpenResult) obj;
        // If PatchProxy reports the call as supported, its redirect has handled it, and no caching
        // or forwarding happens here.
        if (PatchProxy.proxy(new Object[]{callback, cameraOpenResult}, controller, CameraOpener.changeQuickRedirect, false, 16325, new Class[]{ResultCallback.class, CameraOpener.CameraOpenResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Writing under controller.lock keeps this update in step with other code that syncs on
        // the same lock. A nonzero code leaves the earlier cached value in place.
        synchronized (controller.lock) {
            if (cameraOpenResult.code == 0) {
                controller.cachedResult = cameraOpenResult;
            }
        }
        callback.callback(cameraOpenResult);
    }
}

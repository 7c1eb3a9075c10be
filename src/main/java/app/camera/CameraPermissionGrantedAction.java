/*
 * Runs when the camera permission is granted and forwards to the request's success callback, such
 * as the one PhotoSourceChooser passes to open the camera.
 */
package app.camera;

import com.yanzhenjie.permission.Action;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class CameraPermissionGrantedAction implements Action {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PermissionRequest2 request;

    public CameraPermissionGrantedAction(PermissionRequest2 permissionRequest2) {
        this.request = permissionRequest2;
    }

    @Override
    public final void onAction(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 19016, new Class[]{Object.class}, Void.TYPE).isSupported
                && !PatchProxy.proxy(new Object[]{(List) obj}, this, changeQuickRedirect, false, 19015, new Class[]{List.class}, Void.TYPE).isSupported) {
            // The success callback is used without a null check, so requestCameraPermission
            // callers must supply one.
            this.request.successCallback.onSuccess();
        }
    }
}

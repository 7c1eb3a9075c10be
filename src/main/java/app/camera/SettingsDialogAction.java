/*
 * Button handler for the permission-denied dialog. The left (cancel) button does nothing, and the
 * right button opens ZybWebActivity in the request's activity with the request URL converted by
 * AppEnvironment.toH5Url.
 */
package app.camera;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class SettingsDialogAction implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CameraPermissionDeniedAction owner;

    /**
     * Cancel needs no action of its own here.
     */
    public void OnLeftButtonClick() {
    }

    public SettingsDialogAction(CameraPermissionDeniedAction cameraPermissionDeniedAction) {
        this.owner = cameraPermissionDeniedAction;
    }

    public void OnRightButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19019, new Class[0], Void.TYPE).isSupported) {
            PermissionRequest2 permissionRequest2 = this.owner.request;
            // The request URL is the str given to requestCameraPermission.
            permissionRequest2.activity.startActivity(ZybWebActivity.createIntent(permissionRequest2.activity, AppEnvironment.toH5Url(permissionRequest2.url)));
        }
    }
}

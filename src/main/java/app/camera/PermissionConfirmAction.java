/*
 * Callback given to PermissionDialogHelper. confirm runs the system permission check for the
 * stored request and routes the outcome to the granted or denied action. hasPermissions calls the
 * same confirm, so the check and the success callback also run when the permission is already
 * held.
 */
package app.camera;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.permission.PermissionDialogHelper;
import com.dradenor.permission.PermissionCheck;

public final class PermissionConfirmAction extends PermissionDialogHelper.PermissionCallbackAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PermissionRequest2 request;

    public PermissionConfirmAction(PermissionRequest2 permissionRequest2) {
        this.request = permissionRequest2;
    }

    @Override
    public final void confirm() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19026, new Class[0], Void.TYPE).isSupported) {
            // The adapter's own confirm runs before the permission check.
            super.confirm();
            // This check uses the request's redirect hook rather than this class's, so a
            // registered redirect there can skip the check.
            if (!PatchProxy.proxy(new Object[0], this.request, PermissionRequest2.changeQuickRedirect, false, 19014, new Class[0], Void.TYPE).isSupported) {
                PermissionCheck.checkPermission(this.request.activity, new CameraPermissionGrantedAction(this.request), new CameraPermissionDeniedAction(this.request), this.request.permissions);
            }
        }
    }

    @Override
    public final void hasPermissions() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19025, new Class[0], Void.TYPE).isSupported) {
            super.hasPermissions();
            // Reusing confirm sends the already-held case through the check, so the granted action
            // fires the success callback.
            confirm();
        }
    }
}

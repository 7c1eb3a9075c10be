/*
 * Callback passed to PermissionDialogHelper.checkPermissionsWithDialog. Whether the permission is
 * already held or the user confirms the rationale dialog, control ends in confirm. confirm runs
 * PermissionCheck on the request's permissions, with CameraLaunchHandler for a grant and
 * CameraPermissionDialog for a denial.
 */
package camera.fetch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

import com.baidu.homework.permission.PermissionDialogHelper;

public final class CameraPermissionRequest extends PermissionDialogHelper.PermissionCallbackAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CameraRequest request;


    public CameraPermissionRequest(CameraRequest request) {
        this.request = request;
    }

    @Override
    public void hasPermissions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.hasPermissions();
        // Delegating to confirm gives one path for both the already-granted case and the
        // confirmed-dialog case, so launching the camera still goes through PermissionCheck.
        confirm();
    }

    @Override
    public void confirm() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24999, new Class[0], Void.TYPE).isSupported) {
            super.confirm();
            CameraRequest request = this.request;
            // This hook is keyed to CameraRequest, so a patch on that class can take over the
            // permission step.
            if (!PatchProxy.proxy(new Object[0], request, CameraRequest.changeQuickRedirect, false, 25000, new Class[0], Void.TYPE).isSupported) {
                PermissionCheck.checkPermission(request.activity, new CameraLaunchHandler(request), new CameraPermissionDialog(request), request.permissions);
            }
        }
    }
}

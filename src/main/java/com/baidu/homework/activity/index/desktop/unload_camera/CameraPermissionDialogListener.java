/*
 * Handles the two buttons of a camera permission dialog for an UnloadCameraFragment. The left
 * button does nothing. The right one marks the fragment as waiting on a permission result and
 * starts a CAMERA permission check, passing the same fragment to both the action handler and the
 * multi-callback.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

import ui.ToastUtil;

public final class CameraPermissionDialogListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UnloadCameraFragment fragment;

    public CameraPermissionDialogListener(UnloadCameraFragment unloadCameraFragment) {
        this.fragment = unloadCameraFragment;
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public void OnLeftButtonClick() {
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public void OnRightButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3634, new Class[0], Void.TYPE).isSupported) {
            UnloadCameraFragment unloadCameraFragment = this.fragment;
            // Set before the check starts, so the flag is already true by the time the handler or
            // callback runs.
            unloadCameraFragment.permissionPending = true;
            PermissionCheck.checkPermission(BaseApplication.getApplication(), new UnloadCameraActionHandler(unloadCameraFragment), new UnloadCameraMultiCallback(unloadCameraFragment, 0), "android.permission.CAMERA");
        }
    }
}

/*
 * Serves two unrelated callback interfaces from one object, and casts the single target field
 * differently for each entry point. onData forwards Bluetooth data rows to a static
 * BluetoothManager handler. onAction finishes a camera permission grant on UnloadCameraFragment.
 * An instance therefore works only through the interface that matches the runtime type of its
 * target.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;

import java.util.List;

import com.yanzhenjie.permission.Action;

public final class UnloadCameraActionHandler implements Action, BluetoothManager.DataCallback {
    // A BluetoothManager for data callbacks, an UnloadCameraFragment for permission actions.
    public final Object target;

    public UnloadCameraActionHandler(Object target) {
        this.target = target;
    }

    @Override
    public void onData(int[][] iArr) {
        BluetoothManager.onDataReceived((BluetoothManager) this.target, iArr);
    }

    @Override
    public void onAction(Object obj) {
        UnloadCameraFragment fragment = (UnloadCameraFragment) this.target;
        Object[] args = new Object[]{fragment, (List) obj};
        ChangeQuickRedirect cq = CameraPermissionDialogListener.changeQuickRedirect;
        Class<?>[] paramTypes = new Class[]{UnloadCameraFragment.class, List.class};
        // Two proxy checks run in order. The first can replace the whole grant handling, while the
        // second can replace only the camera setup.
        if (PatchProxy.proxy(args, null, cq, true, 3636, paramTypes, Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{fragment}, null, UnloadCameraFragment.changeQuickRedirect, true, 3632, new Class[]{UnloadCameraFragment.class}, Void.TYPE).isSupported) {
            fragment.setupCamera();
        }
        // The flag is cleared even when the second patch replaces setupCamera. It is skipped only
        // when the first patch takes over the whole handling.
        fragment.permissionPending = false;
    }
}

/*
 * One adapter serves two unrelated callback interfaces through a single owner. Indexed device-info
 * errors go to BluetoothManager.handleIndexedError, and permission results go to the activity's
 * handleMultiple, so an instance works only for the interface whose cast matches its owner.
 */
package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;
import com.dradenor.camera.activity.CameraSDKBaseActivity;
import com.dradenor.permission.CallBack;

import printer.callback.IndexedErrorCallback;

public final class MultipleSelectionCallback implements IndexedErrorCallback, CallBack {
    public final Object owner;

    public MultipleSelectionCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexedError(int idx, String label, GetDeviceInfoError error) {
        // The arguments are reordered to the handler's order: index, owner, error, then label.
        BluetoothManager.handleIndexedError(idx, (BluetoothManager) owner, error, label);
    }

    @Override
    public void call(Object item) {
        ((CameraSDKBaseActivity) owner).handleMultiple((String) item);
    }
}

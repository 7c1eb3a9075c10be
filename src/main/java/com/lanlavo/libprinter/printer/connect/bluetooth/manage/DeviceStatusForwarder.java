/*
 * Forwards an ErrorCallback failure to BluetoothManager.forwardDeviceStatus, together with the
 * stored manager and label.
 */
package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

import printer.callback.ErrorCallback;

public final class DeviceStatusForwarder implements ErrorCallback {
    public final BluetoothManager manager;
    public final String label;

    public DeviceStatusForwarder(BluetoothManager bluetoothManager, String str) {
        this.manager = bluetoothManager;
        this.label = str;
    }

    @Override
    public final void onFailure(int i, GetDeviceInfoError getDeviceInfoError) {
        // The arguments are reordered to match forwardDeviceStatus: code, manager, error, then
        // label.
        BluetoothManager.forwardDeviceStatus(i, this.manager, getDeviceInfoError, this.label);
    }
}

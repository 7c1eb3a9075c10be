/*
 * Connection lifecycle callbacks for a Bluetooth device. Every method is empty by default, so
 * subclasses override only what they need.
 */
package device.printer;

import android.bluetooth.BluetoothDevice;

public abstract class DeviceConnectionCallback {
    public void onDevConnected() {
    }

    public void onDevConnecting() {
    }

    public void onDevConnectFailed(int i) {
    }

    public void onDevDisconnected(BluetoothDevice bluetoothDevice) {
    }
}

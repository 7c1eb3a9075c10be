/*
 * Bluetooth device connection events; every hook is empty, so subclasses override only what they
 * need.
 */
package app.print.listener.device;

import android.bluetooth.BluetoothDevice;

public abstract class BluetoothDeviceListener {

    public void onDevConnected() {

    }

    public void onDevConnecting() {

    }

    public void onDevDisconnected(BluetoothDevice device) {

    }

    public void onDevConnectFailed(int errorCode) {

    }
}

/*
 * Captures a Bluetooth device's name and address with a caller-given channel, falling back to
 * empty strings when no device is passed.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;

public final class UsingDevice {
    public int channel;
    public final String name;
    public final String macAddress;
    public int mtu;

    public UsingDevice(BluetoothDevice bluetoothDevice, int channel) {
        this.channel = 0;
        if (bluetoothDevice != null) {
            this.name = bluetoothDevice.getName();
            this.macAddress = bluetoothDevice.getAddress();
        } else {
            this.name = "";
            this.macAddress = "";
            // The MTU of 20 is set only on the null-device path; with a real device mtu keeps the
            // int default 0 until assigned.
            this.mtu = 20;
        }
        this.channel = channel;
    }

    @Override
    public final String toString() {
        return "UsingDevice{name='" + this.name + "', macAddress='" + this.macAddress + "', channel=" + this.channel + ", bluetoothDevice=" + ((Object) null) + ", mtu=" + this.mtu + '}';
    }
}

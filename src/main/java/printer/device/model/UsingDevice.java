/*
 * Holds the device currently in use: name and address copied from a BluetoothDevice, a connection
 * channel and an MTU.
 */
package printer.device.model;

import android.bluetooth.BluetoothDevice;

/**
 * description: 当前使用的设备
 */

public class UsingDevice {

    private String name;
    private String macAddress;
    private int channel = 0;
    private BluetoothDevice bluetoothDevice;
    private int mtu;//最大传输单元

    public UsingDevice(int channel, BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice != null) {
            this.name = bluetoothDevice.getName();
            this.macAddress = bluetoothDevice.getAddress();
            this.bluetoothDevice = bluetoothDevice;
        } else {
            name = "";
            macAddress = "";
            // The 20-byte default is set only when no device is given. With a device, mtu stays 0
            // until setMtu is called.
            mtu = 20;  // 默认MTU 为 20 bytes
        }
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }


    /**
     * Stored as given, with no range check.
     */
    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public int getMtu() {
        return mtu;
    }

    @Override
    public String toString() {
        return "UsingDevice{" +
                "name='" + name + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", channel=" + channel +
                ", bluetoothDevice=" + bluetoothDevice +
                ", mtu=" + mtu +
                '}';
    }
}

/*
 * Holds one printer's name, address and signal strength. It is built either from an Android
 * BluetoothDevice, keeping that device for later use, or from raw values alone.
 */
package com.baidu.homework.printer.api;

import android.bluetooth.BluetoothDevice;

import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LanlavoPrinterDevice implements INoProguard {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BluetoothDevice btDevice;
    private String name;
    private String address;
    private int rssi;

    /**
     * Reads the name and address once, here, so later changes on the device are not seen; a null
     * device throws a NullPointerException.
     */
    public LanlavoPrinterDevice(BluetoothDevice btDeviceMap, int rssiMap) {
        this.btDevice = btDeviceMap;
        this.name = btDeviceMap.getName();
        this.address = btDeviceMap.getAddress();
        this.rssi = rssiMap;
    }

    /**
     * Leaves btDevice null, so getBtDevice returns null for devices built this way.
     */
    public LanlavoPrinterDevice(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public BluetoothDevice getBtDevice() {
        return btDevice;
    }

    @Override
    public String toString() {
        // If the patch proxy reports a supported result, that result replaces the formatted
        // string.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19983, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "\nLanlavoDevice{" +
                "address='" + address + '\'' +
                ",  rssi='" + rssi + '\'' +
                ",  name='" + name + '\'' +
                '}';
    }
}

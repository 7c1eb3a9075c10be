package com.lanlavo.libprint.ui.sdk.module;

/**
 * The printer in use as PrintUISdk reports it: its name, its Bluetooth MAC address and whether it
 * is connected now. A bare instance stands for no printer (no name or address, not connected).
 */
public class UsingDeviceInfo {

    private String deviceName;
    private String macAddress;
    private boolean connect;

    public UsingDeviceInfo() {
    }

    public UsingDeviceInfo(String deviceName, String macAddress, boolean connect) {
        this.deviceName = deviceName;
        this.macAddress = macAddress;
        this.connect = connect;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public boolean isConnect() {
        return connect;
    }
}

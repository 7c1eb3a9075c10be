/*
 * Holds a DeviceInfo and a LanlavoPrinterDevice together as one Serializable object, set by the
 * constructor and replaceable by setters without null checks.
 */
package com.lanlavo.libprint.ui.module.device.model;

import com.lanlavo.sdk.device.DeviceInfo;
import com.baidu.homework.printer.api.LanlavoPrinterDevice;

import java.io.Serializable;

/**
 * Serializing an instance also writes both non-transient fields, so it succeeds only if the
 * referenced objects are serializable at runtime.
 */
public class ConnectSuccessDeviceInfo implements Serializable {
    private DeviceInfo deviceInfo;
    private LanlavoPrinterDevice lanlavoDevice;
    public ConnectSuccessDeviceInfo(DeviceInfo deviceInfo, LanlavoPrinterDevice lanlavoDevice) {
        this.deviceInfo = deviceInfo;
        this.lanlavoDevice = lanlavoDevice;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public LanlavoPrinterDevice getLanlavoDevice() {
        return lanlavoDevice;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setLanlavoDevice(LanlavoPrinterDevice lanlavoDevice) {
        this.lanlavoDevice = lanlavoDevice;
    }
}

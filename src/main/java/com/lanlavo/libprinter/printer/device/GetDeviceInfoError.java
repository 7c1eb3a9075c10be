package com.lanlavo.libprinter.printer.device;

/**
 * Why reading the printer's device info after connecting failed; handed to the connect listener's
 * onGetDevInfoFailed and to the device-info reply callbacks.
 */
public enum GetDeviceInfoError {
    GET_BLUETOOTH_DEVICE_INFO_FAILED("get bluetooth device info failed");

    private final String errorMsg;

    GetDeviceInfoError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

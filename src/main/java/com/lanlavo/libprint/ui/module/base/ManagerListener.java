/*
 * Combines the device status callback and the firmware listener into one abstract listener.
 * Subclasses supply connect, disconnect and new-firmware handling, while firmware errors are only
 * logged with their code and text.
 */
package com.lanlavo.libprint.ui.module.base;

import com.lanlavo.libprint.ui.utils.PrintLogUtil;

import device.printer.DeviceStatusCallback;
import device.printer.FirmwareListener;

public abstract class ManagerListener extends DeviceStatusCallback implements FirmwareListener {

    public abstract void onDevConnected();

    public abstract void onDevDisConnected();

    @Override
    public abstract void onNewFirmwareFound(String url, String message);

    @Override
    public void onNewFirmwareError(int errCode, String errInfo) {
        PrintLogUtil.i("ManagerListener-->errorCode:" + errCode + ";content:" + errInfo);
    }

}

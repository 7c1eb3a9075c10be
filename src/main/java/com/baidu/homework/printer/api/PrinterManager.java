/*
 * Printer service API whose base methods do nothing and return defaults: not connected, available,
 * a new empty device info and an empty Intent. PrinterManager_Impl overrides all of them to call
 * the print SDK.
 */
package com.baidu.homework.printer.api;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.common.utils.INoProguard;
import com.lanlavo.libprint.ui.sdk.module.UsingDeviceInfo;

/**
 * 打印机服务
 *
 */

public class PrinterManager implements INoProguard {

    /**
     * 打印控制器初始化
     */
    public void initWithCallback(Context context, PrinterCallback callback) {}

    /**
     * 是否连接到打印设备
     */
    public boolean isConnect() {
        return false;
    }

    /**
     * 是否可用, Android Q 不可用, 10 11
     */
    public boolean isPrinterAvailable() {
        // True here regardless of version; the Android 10 and 11 exclusion is applied in
        // PrinterManager_Impl.
        return true;
    }

    /**
     * 启动打印UI, 直接打印, 不设置title
     */
    public void startPrinterUI(Context context, String status, String filePath) {}

    /**
     * 启动打印UI, 直接打印, 设置title
     */
    public void startPrinterUI(Context context, String status, String filePath, String title) {}

    /**
     * 连接的打印设备信息
     */
    public UsingDeviceInfo getConnectDeviceInfo() {
        // A new object rather than null, so callers can read it directly.
        return new UsingDeviceInfo();
    }

    /**
     * 拉起连接设备的Intent
     */
    public Intent createPrintConnectIntent(Context context){
        return new Intent();
    }

    /**
     * 判断app是否连接了设备
     */
    public boolean hasConnectedDevice(Context context) {
        return false;
    }

}

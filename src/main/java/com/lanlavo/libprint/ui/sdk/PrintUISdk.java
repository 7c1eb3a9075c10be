/*
 * Public entry points of the print UI layer. Most calls forward directly to the ApiUIClientHelper
 * singleton: init, onDestroy, starting a print and checking for a connected device.
 * getConnectDeviceInfo builds a snapshot of the current device from CurrentDeviceProvider and
 * BluetoothManager. The device screen Intent comes from DeviceActivity.
 */
package com.lanlavo.libprint.ui.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.sdk.setup.CurrentDeviceProvider;

import com.lanlavo.libprint.ui.config.ApiUIClientHelper;
import com.lanlavo.libprint.ui.module.device.DeviceActivity;
import com.lanlavo.libprint.ui.sdk.callback.PrintConfigCallback;
import com.lanlavo.libprint.ui.sdk.module.UsingDeviceInfo;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.lanlavo.sdk.device.DeviceInfo;

public class PrintUISdk {

    /**
     * 获取当前连接的设备信息
     */
    public static UsingDeviceInfo getConnectDeviceInfo() {
        String devName = "";
        String devMac = "";
        // The defaults are empty strings and false, so every return path yields a non-null
        // UsingDeviceInfo, even when there is no current device.
        boolean isConnect = false;
        DeviceInfo deviceInfo = CurrentDeviceProvider.getCurrentDevice();
        if (deviceInfo == null) {
            return new UsingDeviceInfo(devName, devMac, isConnect);
        }
        devName = deviceInfo.getDevName();
        devMac = deviceInfo.getDevMacAddress();
        // Without a MAC address there is nothing to compare against the Bluetooth link, so the
        // name is reported but isConnect stays false.
        if (TextUtils.isEmpty(devMac)) {
            return new UsingDeviceInfo(devName, devMac, isConnect);
        }
        // isConnect is whatever BluetoothManager.isSameDevice reports for this MAC. For example, a
        // current device with a MAC set but a different linked device gives false if isSameDevice
        // says so.
        isConnect = BluetoothManager.getInstance().isSameDevice(devMac);
        return new UsingDeviceInfo(devName, devMac, isConnect);
    }

    public static int startForPrint(Context context, String mFilePathOrUrl) {
        // A null fileType leaves the handling of the file type to ApiUIClientHelper.
        return startForPrint(context, mFilePathOrUrl, null);
    }

    /**
     * 跳转到设备连接打印
     * @param mFilePathOrUrl   需要打印的文件路径或者URL
     * @param fileType  需要打印的文件类型
     */
    public static int startForPrint(Context context, String mFilePathOrUrl,String fileType) {
        // The int result is passed through unchanged from ApiUIClientHelper.startForPrint, which
        // defines its meaning.
        return ApiUIClientHelper.getInstance().startForPrint(context,mFilePathOrUrl,fileType);
    }

    /**
     * 获取设备页面的 Intent
     */
    public static Intent getStartDeviceIntent(Context context) {
        return DeviceActivity.getStartIntent(context);
    }

    /**
     *  是否有连接设备
     */
    public static boolean hasConnectedDevice(Context context){
        return ApiUIClientHelper.getInstance().hasConnectedDevice(context);
    }

    public static void init(Context context, PrintConfigCallback callback) {
        ApiUIClientHelper.getInstance().doInit(context,callback);
    }

    public static void onDestroy(Context context) {
        ApiUIClientHelper.getInstance().onDestroy(context);
    }
}

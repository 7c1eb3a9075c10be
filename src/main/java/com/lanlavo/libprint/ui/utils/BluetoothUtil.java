/*
 * Bluetooth helpers for the UI layer. getDeviceBondedByAddress looks up a bonded device by MAC
 * through BluetoothManager's adapter. isBluetoothOpened checks the platform default adapter
 * directly. setPaperWidth copies the widest paper width a device supports onto the device held by
 * CurrentDeviceProvider.
 */
package com.lanlavo.libprint.ui.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import app.sdk.setup.CurrentDeviceProvider;

import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.lanlavo.sdk.device.DeviceInfo;

import java.util.Set;

public class BluetoothUtil {

    public static final int BLUETOOTH_DISCOVERABLE_DURATION = 30 * 1000;
    public static final int REQUEST_CODE_BLUETOOTH_ON = 10001;

    /**
     * @return 已绑定的该地址设备，没有则为 null
     */
    @SuppressLint("MissingPermission")
    public static BluetoothDevice getDeviceBondedByAddress(String address) {
        int defaultValue = CurrentDeviceProvider.defaultValue;
        // getBondedDevices can return null on error, and the next line turns that into a null
        // result.
        Set<BluetoothDevice> bondedDevices = BluetoothManager.getInstance().getBluetoothAdapter().getBondedDevices();
        if (bondedDevices == null) return null;
        for (BluetoothDevice bt : bondedDevices) {
            // The comparison is null-safe: a null address matches only a device reporting a null
            // address.
            if (bt != null && TextUtils.equals(bt.getAddress(), address)) {
                return bt;
            }
        }
        return null;
    }

    private static BluetoothAdapter getBtAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * @return 蓝牙是否打开
     */
    @SuppressLint("MissingPermission")
    public static boolean isBluetoothOpened() {
        BluetoothAdapter adapter = getBtAdapter();
        // getDefaultAdapter returns null when the platform has no Bluetooth support, which is
        // reported as closed.
        if (adapter == null) return false;
        return adapter.isEnabled();
    }

    /**
     * Widths are read from info but written to CurrentDeviceProvider's current device, which is
     * not necessarily the same object as info.
     */
    public static void setPaperWidth(DeviceInfo info) {
        if (info == null) return;
        int[] devSupportPaperWidthList = info.getDevSupportPaperWidthList();
        // A null or empty list leaves the current device's paper width unchanged.
        if (devSupportPaperWidthList == null || devSupportPaperWidthList.length == 0)
            return;
        // max starts at 0, so a list holding only non-positive widths writes 0. For example, {58,
        // 80} writes 80.
        int max = 0;
        for (int w : devSupportPaperWidthList) {//取最大的
            max = Math.max(max, w);
        }
        DeviceInfo currentDevice = CurrentDeviceProvider.getCurrentDevice();
        if (currentDevice != null) currentDevice.setDevPaperWidth(max);
    }
}

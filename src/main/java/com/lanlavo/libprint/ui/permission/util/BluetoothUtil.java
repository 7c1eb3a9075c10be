/*
 * Helpers for Bluetooth state: finding a bonded device by MAC address, checking whether the
 * adapter is enabled, and building an Intent that asks the system to make the device discoverable.
 * The first two read through the shared BluetoothManager singleton. The Intent builder touches no
 * shared state.
 */
package com.lanlavo.libprint.ui.permission.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;

import app.sdk.setup.CurrentDeviceProvider;

import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;

import core.AppContext;

import java.util.List;

public class BluetoothUtil {

    public static final int BLUETOOTH_DISCOVERABLE_DURATION = 30 * 1000;
    public static final int REQUEST_CODE_BLUETOOTH_ON = 10001;

    /**
     * @return 已绑定的该地址设备，没有则为 null
     */
    public static BluetoothDevice getDeviceBondedByAddress(String address) {
        int defaultValue = CurrentDeviceProvider.defaultValue;
        // When AppContext reports it is unavailable, the bonded list is treated as null, so the
        // method returns null without calling BluetoothManager.
        List<BluetoothDevice> bondedDevices = AppContext.isUnavailable() ? null : BluetoothManager.getInstance().getBondedDevices2();
        if (bondedDevices == null) return null;
        for (BluetoothDevice bt : bondedDevices) {
            // TextUtils.equals is null-safe, so a null address matches only a device whose
            // getAddress() is also null.
            if (bt != null && TextUtils.equals(bt.getAddress(), address)) {
                return bt;
            }
        }
        return null;
    }

    /**
     * @return 蓝牙是否打开
     */
    public static boolean isBluetoothOpen() {
        int defaultValue = CurrentDeviceProvider.defaultValue;
        BluetoothAdapter adapter = BluetoothManager.getInstance().getBluetoothAdapter();
        // A null adapter counts as closed, the same as a disabled one.
        if ((adapter != null) && (adapter.isEnabled())) {
            return true;
        }
        return false;
    }

    public static Intent turnOnBluetoothIntent() {
        Intent bluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // setAction replaces the ACTION_REQUEST_ENABLE set by the constructor, so the returned
        // Intent carries ACTION_REQUEST_DISCOVERABLE together with the duration extra.
        bluetoothIntent.setAction(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        bluetoothIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, BLUETOOTH_DISCOVERABLE_DURATION);
        return bluetoothIntent;
    }
}

/*
 * Static entry points over the BluetoothPrinterManager singleton for connecting, scanning,
 * printing images, registering listeners and reading connection state. Most methods first call
 * isClientInvalid and then do nothing, or return null or false, until SdkCore has marked the SDK
 * initialized. setAutoReconnect, checkDeviceAddress, initManager, getAdapter, releaseBluetooth and
 * isConnected skip that check. Listener setters store the callback on the manager, so later events
 * are delivered there rather than returned from these calls.
 */
package app.sdk;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import app.print.listener.bitmap.BitmapPrintCallback;
import app.print.listener.device.BluetoothDeviceListener;
import app.print.listener.device.BluetoothStatusListener;
import app.print.listener.device.DeviceConnectionCallback;
import app.print.listener.device.DeviceSearchCallback;
import app.print.listener.device.DeviceStatusCallback;
import app.print.listener.device.FirmwareUpdateListener;
import app.print.support.ClassTag;
import app.print.support.PermissionChecker2;
import app.print.support.PrintLog;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothPrinterManager;
import com.lanlavo.sdk.device.DeviceInfo;
import printer.firmware.FirmwareUpdater;

import java.util.List;

/**
 * 蓝牙 SDK
 */
public class BluetoothSdk extends SdkGuard {

    static {
        ClassTag.classTag(BluetoothSdk.class);
    }

    /**
     * 设置连接超时
     *
     * @param ms 耗时 ms.
     */
    public static void setConnectTimeout(int ms) {
        if (isClientInvalid()) {
            return;
        }
        BluetoothPrinterManager.getInstance().setConnectTimeout(ms);
    }

    // region 连接方法

    public static void connectDevice(BluetoothDevice device, DeviceConnectionCallback callback) {
        if (isClientInvalid()) {
            return;
        }
        // The callback is registered before connect so that events raised by the connect attempt
        // reach it. A null device never reaches the manager; instead it reports code -30 to the
        // callback, if there is one.
        if (device != null) {
            BluetoothPrinterManager.getInstance().setListener(callback);
            BluetoothPrinterManager.getInstance().connect(device);
        } else {
            if (callback != null) {
                callback.onDevConnFailed(-30, "Device not exist.");
            }
        }
    }

    // endregion


    /**
     * 图片
     */
    public static void startPrint(Context context, int extraDir, BitmapPrintCallback callback, int paperSize) {
        // Delegates with flag fixed to 1; the guard and the permission check both happen in
        // startPrintJob.
        startPrintJob(context, extraDir, 1, callback, paperSize);
    }


    /**
     * 图片 V2<p>
     * 需要存储读写权限，否则回调 onPermissionDenied.
     */
    public static void startPrintJob(Context context, int extraDir, int flag, BitmapPrintCallback callback, int paperSize) {
        if (isClientInvalid()) {
            return;
        }
        // Both external storage permissions must be granted. If either is missing, the callback
        // gets onPermissionDenied with code -1 and no image is sent.
        String perms[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!PermissionChecker2.hasPermissions(context, perms)) {
            if (callback != null) {
                callback.onPermissionDenied("Permission Denied: \nWRITE_EXTERNAL_STORAGE or READ_EXTERNAL_STORAGE", -1);
            }
            return;
        }
        BluetoothPrinterManager.getInstance().sendPartitiveImage(context, extraDir, flag, callback, paperSize);
    }

    /**
     * 设置 蓝牙状态监听
     */
    public static void addScanListener(BluetoothStatusListener callback) {
        if (isClientInvalid()) {
            return;
        }
        // Stores the listener as the manager's mobile Bluetooth listener; scan results are wired
        // up through addStatusListener instead.
        BluetoothPrinterManager.getInstance().setMobileBtListener(callback);
    }

    /**
     * 设备连接结果监听
     */
    public static void addDeviceListener(BluetoothDeviceListener callback) {
        if (isClientInvalid()) {
            return;
        }
        BluetoothPrinterManager.getInstance().setConnectedListener(callback);
    }

    /**
     * 扫描设备
     */
    public static void addStatusListener(DeviceSearchCallback callback) {
        if (isClientInvalid()) {
            return;
        }
        // The search listener is set before startScan so devices found early in the scan reach it.
        // Each call invokes startScan again.
        BluetoothPrinterManager.getInstance().setSearchListener(callback);
        BluetoothPrinterManager.getInstance().startScan();
    }

    public static void addCallbackListener(DeviceStatusCallback callback) {
        if (isClientInvalid()) {
            return;
        }
        BluetoothPrinterManager.getInstance().setStatusListener(callback);
    }

    public static void addFirmwareListener(String deviceName, FirmwareUpdateListener listener) {
        if (isClientInvalid()) {
            return;
        }
        PrintLog.warnShort("addOnNewFirmwareListener");
        // A new FirmwareUpdater is built on every call and immediately checks for an update for
        // deviceName, reporting to listener; no updater is kept between calls.
        new FirmwareUpdater(BluetoothPrinterManager.getInstance(), listener).checkUpdate(deviceName);
    }

    /**
     * 设置 自动连接设备
     */
    public static void setAutoReconnect(boolean autoReconnect) {
        // Not guarded, so it reaches the manager even before initialization.
        BluetoothPrinterManager.getInstance().setAutoReconnect(autoReconnect);
    }

    /**
     * 注册蓝牙接收器
     *
     * @return 是否存在蓝牙适配器
     */
    public static boolean connectBluetooth(Context context) {
        if (isClientInvalid()) {
            return false;
        }
        // Registers the broadcast receiver and then drops any current connection, so the caller
        // starts from a disconnected state. The return value only reports whether an adapter
        // exists.
        BluetoothPrinterManager.getInstance().registerReceiver(context);
        BluetoothPrinterManager.getInstance().disconnectDevice();
        BluetoothAdapter adapter = getAdapter();
        return adapter != null;
    }

    /**
     * @param address 蓝牙地址
     * @return true : 连接, false : 非连接.
     */
    public static boolean checkDeviceAddress(String address) {
        // Unguarded; answers whether the manager's current connection is to this address.
        return BluetoothPrinterManager.getInstance().isConnectedTo(address);
    }

    public static void initManager(Context context) {
        // Registers the same receiver as connectBluetooth, but without the guard and without
        // disconnecting; releaseBluetooth undoes the registration.
        BluetoothPrinterManager.getInstance().registerReceiver(context);
    }

    public static BluetoothAdapter getAdapter() {
        return BluetoothPrinterManager.getInstance().getBluetoothAdapter();
    }

    public static void releaseBluetooth(Context context) {
        BluetoothPrinterManager.getInstance().unregisterReceiver(context);
    }

    public static boolean isConnected() {
        return BluetoothPrinterManager.getInstance().isConnected();
    }

    public static BluetoothDevice getConnectedDevice() {
        if (isClientInvalid()) {
            return null;
        }
        return BluetoothPrinterManager.getInstance().getConnectedDevice();
    }

    /**
     * 获取 DeviceInfo<p>
     */
    public static DeviceInfo getDeviceInfo() {
        if (isClientInvalid()) {
            return null;
        }
        return BluetoothPrinterManager.getInstance().getDeviceInfo();
    }

    /**
     * 获取已配对的蓝牙设备
     *
     * @return 客户端检查失败时为 null
     */
    public static List<BluetoothDevice> getPairedDevices() {
        if (isClientInvalid()) {
            return null;
        }
        return BluetoothPrinterManager.getInstance().getBondedDevices2();
    }

}

/*
 * Initialises the printer SDK and, once that succeeds, wires its device, Bluetooth and connection
 * callbacks to the listeners held in PrintUiConfig. Callers use the getInstance singleton and
 * initPrinter; callers arriving while an SdkInitializer.init run is pending are queued in
 * callbackList, and every queued callback gets that run's success or failure when it finishes.
 * After a successful run, setPrinterListener registers callbacks with BluetoothManager that
 * forward status and connection events and turn printed or remaining mileage into TripUtil.useTrip
 * calls. Once initSuccess is true, later calls answer at once without touching the SDK.
 */
package com.lanlavo.libprint.ui.module.base.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import app.net.api.ApiClient;
import app.sdk.setup.CurrentDeviceProvider;
import app.sdk.setup.SdkInitializer;

import auth.util.AuthHelper;

import app.print.callback.InitStatusCallback;

import com.lanlavo.libprint.ui.config.PrintUiConfig;
import com.lanlavo.libprint.ui.module.base.ManagerListener;
import com.lanlavo.libprint.ui.module.trip.TripUtil;
import com.lanlavo.libprint.ui.utils.PrintLogUtil;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.lanlavo.sdk.device.DeviceInfo;

import device.printer.BluetoothStatusListener;
import device.printer.DeviceConnectionCallback;
import device.printer.DeviceStatusCallback;

import java.util.ArrayList;
import java.util.List;

import core.AppContext;

/**
 * Description:SDK 初始化方法
 */

public class PrinterInitHelper {

    /**
     * Created on the first getInstance call; all the state below lives on this one instance.
     */
    private static PrinterInitHelper INSTANCE;

    private static final String TAG = "PrinterInitHelper";

    /**
     * True while an SdkInitializer.init run is pending, so a second run is not started; changed
     * under this object's lock.
     */
    private boolean isDoingInit = false;

    /**
     * Becomes true only when init succeeds and BluetoothManager has a non-null MBTManager; after
     * that initPrinter returns early.
     */
    private boolean initSuccess = false;

    /**
     * Callers waiting on the current run; may hold null entries, which finishInitStatus skips.
     */
    private List<PrinterInitCallback> callbackList = new ArrayList<>();

    public interface PrinterInitCallback {
        void onInitSuccess();

        void onInitFailed();
    }

    private PrinterInitHelper() {

    }

    public static PrinterInitHelper getInstance() {

        if (INSTANCE == null) {
            INSTANCE = new PrinterInitHelper();
        }

        return INSTANCE;
    }

    /**
     * Runs once, after the SDK init that leaves the printer manager ready. Each listener looks up
     * PrintUiConfig when an event arrives, so listeners set later still get events.
     */
    private static void setPrinterListener() {
        /**
         * 监听打印机实时状态信息
         */
        final DeviceStatusCallback deviceStatusCallback = new DeviceStatusCallback() {
            //设备状态监听。
            @Override
            public void onDevStatusChanged(int code, String strContent) {
                // A null status listener means this change is dropped.
                DeviceStatusCallback onDevStatusListener = PrintUiConfig.getInstance().getOnDevStatusListener();
                if (onDevStatusListener == null) {
                    return;
                }
                onDevStatusListener.onDevStatusChanged(code, strContent);
            }

            @Override
            public void onDevReportRecoverySystem(DeviceInfo info) {

            }

            @Override
            public void onDevPrintedMileage(float cutLength) {
                super.onDevPrintedMileage(cutLength);
                PrintLogUtil.i("Trip--【onDevPrintedMileage】--->" + cutLength);
                // Only positive lengths are passed on, rounded to the nearest int: 2.6 becomes 3
                // and 2.4 becomes 2.
                if (cutLength > 0) {
                    int intValue = Math.round(cutLength);
                    TripUtil.useTrip(intValue);
                }
            }

            @Override
            public void onDevRemainingMileage(float remainingLength) {
                super.onDevRemainingMileage(remainingLength);
                PrintLogUtil.i("Trip--【onDevRemainingMileage】--->" + remainingLength);
                // Same rounding as printed mileage; a remaining length of 0 or less is ignored.
                if (remainingLength > 0) {
                    int intValue = Math.round(remainingLength);
                    TripUtil.useTrip(intValue);
                }
            }
        };

        int currentDevice = CurrentDeviceProvider.defaultValue;
        // Each of the three callbacks is registered only when AppContext is available; otherwise
        // setPrinterListener wires nothing.
        if (!AppContext.isUnavailable()) {
            BluetoothManager.getInstance().addDeviceStatusCallback(deviceStatusCallback);
        }

        /**
         * 监听手机蓝牙状态
         */
        final BluetoothStatusListener bluetoothStatusListener = new BluetoothStatusListener() {
            @Override
            public void onMobileBTStatusChanged(int errorCode, String msg) {
                PrintLogUtil.i("setOnBTStatusChangedListener-->onMobileBTStatusChanged--" + errorCode + ";msg:" + msg);
                // Only error code -20 is forwarded, as a device disconnect to the ManagerListener;
                // any other code is just logged.
                if (errorCode == -20) {
                    ManagerListener managerListener = PrintUiConfig.getInstance().getManagerListener();
                    if (managerListener == null) {
                        return;
                    }
                    managerListener.onDevDisConnected();
                }

            }
        };
        if (!AppContext.isUnavailable()) {
            BluetoothManager.getInstance().addStatusListener(bluetoothStatusListener);
        }


        /**
         * 监听是否和打印机建立了蓝牙连接
         */
        final DeviceConnectionCallback connectionCallback = new DeviceConnectionCallback() {
            @Override
            public void onDevConnecting() {
                super.onDevConnecting();

            }

            @Override
            public void onDevConnected() {
                PrintLogUtil.i("setOnDevConnStatusChangedListener-->onDevConnected");
                super.onDevConnected();
                // A null ManagerListener means the connect event is dropped after logging.
                ManagerListener managerListener = PrintUiConfig.getInstance().getManagerListener();
                if (managerListener == null) {
                    return;
                }
                managerListener.onDevConnected();
            }

            @Override
            public void onDevDisconnected(BluetoothDevice device) {
                // Disconnects seen here are only logged; in this helper the ManagerListener hears
                // of a disconnect through the phone Bluetooth listener's -20 code.
                PrintLogUtil.i("setOnDevConnStatusChangedListener-->onDevDisConnected");
                super.onDevDisconnected(device);

            }
        };

        if (!AppContext.isUnavailable()) {
            BluetoothManager.getInstance().addConnectionCallback(connectionCallback);
        }

    }

    /**
     * Synchronized so the initSuccess check, the queueing and the isDoingInit change happen as one
     * step across threads.
     */
    public synchronized void initPrinter(final Context context, PrinterInitCallback callback) {

        // Already initialised: answer at once and do not queue.
        if (initSuccess) {

            if (callback != null) {
                callback.onInitSuccess();
            }

            return;
        }

        // Queued before the isDoingInit check, so a caller arriving during a run is answered when
        // that run finishes.
        callbackList.add(callback);

        if (isDoingInit) {
            return;
        }

        // Set here and cleared only in finishInitStatus, so at most one SDK init is in flight at a
        // time.
        isDoingInit = true;

        final Context contextTemp = context.getApplicationContext();

        int currentDevice = CurrentDeviceProvider.defaultValue;
        BluetoothManager.getInstance().registerReceiver(contextTemp);

        // Both switches are set before SdkInitializer.init is called, so they apply to this run.
        if (PrintUiConfig.getInstance().isTestEnv()) {
            ApiClient.useTestServer = true;
        }
        if (PrintUiConfig.getInstance().canShowLog()) {
            AuthHelper.debugEnabled = true;
        }

        SdkInitializer.init(context.getApplicationContext(), new InitStatusCallback() {

            @Override
            public void initStatus(boolean success, String message) {

                // A failed run leaves initSuccess false; finishInitStatus still clears
                // isDoingInit, so a later initPrinter call starts a new run.
                if (!success) {
                    initSuccess = false;
                    finishInitStatus();
                    return;
                }

                // Ready only if AppContext is available and BluetoothManager exposes a non-null
                // MBTManager after dropping any earlier connection; otherwise the run counts as
                // failed.
                boolean ready = false;
                int currentDevice = CurrentDeviceProvider.defaultValue;
                if (!AppContext.isUnavailable()) {
                    BluetoothManager.getInstance().registerReceiver(context);

                    //程序启动后，主动去释放旧的连接状态
                    BluetoothManager.getInstance().disconnectNow();
                    if (BluetoothManager.getInstance().getMBTManager() != null) {
                        ready = true;
                    }
                }
                initSuccess = ready;
                boolean initResult = initSuccess;
                // Listeners are registered only on success, and initPrinter returns early once
                // initSuccess is true, so later calls do not register them again.
                if (ready) {
                    setPrinterListener();
                }

                finishInitStatus();
            }

            // Callbacks are copied and cleared under the lock but invoked outside it, so a
            // callback that calls initPrinter again sees isDoingInit already false and an empty
            // list.
            private void finishInitStatus() {

                final List<PrinterInitCallback> pending;
                final boolean result;
                synchronized (PrinterInitHelper.this) {
                    pending = new ArrayList<>(callbackList);
                    callbackList.clear();
                    result = initSuccess;
                    isDoingInit = false;
                }

                for (PrinterInitCallback tempCallback : pending) {

                    if (tempCallback == null) {
                        continue;
                    }

                    if (result) {
                        tempCallback.onInitSuccess();
                    } else {
                        tempCallback.onInitFailed();
                    }
                }
            }
        });
    }
}

/*
 * Handler.Callback that turns Bluetooth connection messages into actions on the manager. It
 * handles received data, Bluetooth turning off, reconnecting, socket setup and connect failures.
 * On message 54 it picks a startup sequence by device kind. Private helpers report failures to the
 * manager's print or connect listener. Static forwarders let code outside this class reach those
 * helpers. The handler returns false for every message, so the Handler's own handleMessage still
 * runs.
 */
package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;

import com.alrato.api.reward.RewardTaskRunnable;
import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;
import com.lanlavo.libprinter.printer.device.packet.ProtocolState;

import java.util.Objects;

import app.changeset.ByteUtils;
import auth.util.AuthHelper;
import device.printer.PrintSendCallback;
import player.session.TimeHelper;

public class BluetoothMessageHandler implements Handler.Callback {
    final BluetoothManager this$0;

    /**
     * Static forwarders to the private helpers. forwardNoData and runPosted both call onNoData.
     */
    public static void forwardDeviceInfo(BluetoothMessageHandler handler, String str, GetDeviceInfoError getDeviceInfoError) {
        handler.onDeviceInfo(str, getDeviceInfoError);
    }

    public static void forwardBluetoothOff(BluetoothMessageHandler handler) {
        handler.onBluetoothOff();
    }

    public static void forwardSendCrcKey(BluetoothMessageHandler handler) {
        handler.sendCrcKey();
    }

    public static void forwardBondFailed(BluetoothMessageHandler handler) {
        handler.onBondFailed();
    }

    public static void forwardNoData(BluetoothMessageHandler handler) {
        handler.onNoData();
    }

    public static void runPosted(BluetoothMessageHandler handler) {
        handler.onNoData();
    }

    /**
     * Logs the attempt with a timestamp, then sends the key only for package types 0 and 1. Types
     * 2 and 3 skip the send.
     */
    private void sendCrcKey() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(BluetoothManager.getTag());
        stringBuilder.append("--->sendCRCKey_0207 --> time: ");
        stringBuilder.append(TimeHelper.formatNow("yyyyMMdd HH:mm:ss"));
        AuthHelper.logDebug(stringBuilder.toString());
        int packageType = ProtocolState.getPackageType();
        if (packageType == 0 || packageType == 1) {
            BluetoothManager.sendCrcKey(this.this$0);
        }
    }

    /**
     * Reports -10 "No data to printer" and clears the listener only when one is set.
     */
    private void onNoData() {
        PrintSendCallback printListener = BluetoothManager.getPrintListener(this.this$0);
        if (printListener != null) {
            printListener.onDevDataSendFailed(-10, "No data to printer");
            BluetoothManager.clearPrintListener(this.this$0, null);
        }
    }

    /**
     * Same pattern as onNoData, with code -11 "Bluetooth not open".
     */
    private void onBluetoothOff() {
        PrintSendCallback printListener = BluetoothManager.getPrintListener(this.this$0);
        if (printListener != null) {
            printListener.onDevDataSendFailed(-11, "Bluetooth not open");
            BluetoothManager.clearPrintListener(this.this$0, null);
        }
    }

    /**
     * Bond failure goes to the connect listener with code -29. No print listener is involved, and
     * nothing is cleared.
     */
    private void onBondFailed() {
        if (BluetoothManager.getConnectListener(this.this$0) != null) {
            BluetoothManager.getConnectListener(this.this$0).onDevConnFailed(-29, "Device bonded failed");
        }
    }

    /**
     * Runs only when there is no error. The order matters: it sets package type 2 and connect type
     * 2 and stores the serial number, then starts device auth. A non-null error is ignored here.
     */
    private void onDeviceInfo(String str, GetDeviceInfoError getDeviceInfoError) {
        if (getDeviceInfoError == null) {
            BluetoothManager.getTag();
            TimeHelper.formatNow("yyyyMMdd HH:mm:ss.SSS");
            AuthHelper.logFlush();
            ProtocolState.setPackageType(2);
            BluetoothManager.setConnectType(this.this$0, 2);
            BluetoothManager.setDeviceSn(this.this$0, str);
            BluetoothManager.startDeviceAuth(this.this$0);
        }
    }

    public BluetoothMessageHandler(BluetoothManager bluetoothManager) {
        this.this$0 = bluetoothManager;
    }

    @Override
    public boolean handleMessage(Message message) {
        int i = message.what;
        AuthHelper.logCallerClass();
        BluetoothDevice bluetoothDevice;
        switch (message.what) {
            case 49:
                // Message 49 posts SwitchRunnable with code 3 back onto the main handler.
                BluetoothManager.getMainHandler(this.this$0).post(new com.baidu.homework.activity.search.newsearchv3.correct.controller.SwitchRunnable(this, 3));
                break;
            case 50:
                // Received bytes are stored under the bundle key "recv". Arrays shorter than 2
                // bytes, and null, are dropped without being handled.
                byte[] byteArray = message.getData().getByteArray("recv");
                if (byteArray != null && byteArray.length >= 2) {
                    ByteUtils.toHexString(byteArray);
                    AuthHelper.traceCaller();
                    this.this$0.handleReceived(byteArray);
                }
                break;
            case 52:
                // Disconnects first; the Bluetooth-off notice is posted and runs later on the main
                // handler.
                this.this$0.disconnectNow();
                BluetoothManager.getMainHandler(this.this$0).post(this::onBluetoothOff);
                break;
            case 53:
                AuthHelper.logFlush();
                bluetoothDevice = this.this$0.getConnectedDevice();
                BluetoothManager.getTag();
                Objects.toString(bluetoothDevice);
                AuthHelper.logEnter();
                // Reconnects only when a target device is recorded; otherwise message 53 has no
                // effect.
                if (BluetoothManager.getTargetDevice(this.this$0) != null) {
                    BluetoothManager.connectDevice(this.this$0, BluetoothManager.getTargetDevice(this.this$0));
                }
                break;
            case 54:
                // The listener is told that fetching device info has started before the connected
                // device is checked, so onGetDevInfoFailed can follow right after this notice.
                if (BluetoothManager.getConnectListener(this.this$0) != null) {
                    BluetoothManager.getConnectListener(this.this$0).onGetDevInfoStart();
                }
                BluetoothManager.notifyDeviceInfoStart(this.this$0);
                BluetoothDevice connectedDevice = this.this$0.getConnectedDevice();
                if (connectedDevice != null) {
                    connectedDevice.getName();
                    connectedDevice.getAddress();
                    AuthHelper.logCallerClass();
                    // Clearing the package type and the receive buffer before each new handshake
                    // keeps state from an earlier connection out of it.
                    ProtocolState.resetPackageType();
                    BluetoothManager.resetBuffer(this.this$0);
                    int deviceKind = BluetoothManager.getDeviceKind(this.this$0);
                    // Kind 0 runs a delayed sequence: it posts a DelegatingCallback, then sends
                    // the CRC key after 1000 ms. The key is sent then only if the package type is
                    // still 0 or 1.
                    if (deviceKind == 0) {
                        BluetoothManager.getTag();
                        AuthHelper.logEnter();
                        BluetoothManager.getTag();
                        TimeHelper.formatNow("yyyyMMdd HH:mm:ss.SSS");
                        AuthHelper.logFlush();
                        this.this$0.post(new com.baidu.homework.common.ui.widget.DelegatingCallback(this));
                        BluetoothManager.getMainHandler(this.this$0).postDelayed(this::sendCrcKey, 1000);
                    } else if (deviceKind == 1) {
                        BluetoothManager.getTag();
                        AuthHelper.logEnter();
                        BluetoothManager.setDeviceModelName(this.this$0, "BS1");
                        BluetoothManager.setDeviceCode(this.this$0, -1);
                        BluetoothManager.requestAuth(this.this$0, 1, "bang-S1", "bang-S1");
                    } else if (deviceKind == 2) {
                        BluetoothManager.getTag();
                        AuthHelper.logEnter();
                        ProtocolState.setPackageType(3);
                        BluetoothManager.setDeviceModelName(this.this$0, "Inksi");
                        BluetoothManager.setConnectType(this.this$0, 3);
                        BluetoothManager.requestAuth(this.this$0, 1, "Inksi-MobilePrinter", "Inksi-MobilePrinter");
                    }
                } else if (BluetoothManager.getConnectListener(this.this$0) != null) {
                    BluetoothManager.getConnectListener(this.this$0).onGetDevInfoFailed(GetDeviceInfoError.GET_BLUETOOTH_DEVICE_INFO_FAILED);
                }
                break;
            case 55:
                // The failure is reported only when obj is Boolean true. disconnect(2) runs in
                // every case.
                if ((message.obj instanceof Boolean) && ((Boolean) message.obj).booleanValue() && BluetoothManager.getConnectListener(this.this$0) != null) {
                    BluetoothManager.getConnectListener(this.this$0).onConnectToDeviceFail(1, "\u7ecf\u5178\u84dd\u7259\u8fde\u63a5\u5931\u8d25");
                }
                this.this$0.disconnect(2);
                AuthHelper.logCallerClass();
                break;
            case 57:
                // Message 57 posts a RewardTaskRunnable with code 1 onto the main handler.
                BluetoothManager.getMainHandler(this.this$0).post(new RewardTaskRunnable(this, 1));
                break;
            case 65:
                // obj must be a BluetoothSocket; any other type throws ClassCastException on the
                // cast.
                BluetoothManager.startDataThread(this.this$0, (BluetoothSocket) message.obj);
                Objects.toString(BluetoothManager.getTargetDevice(this.this$0));
                AuthHelper.logCallerClass();
                break;
            case 66:
                AuthHelper.logFlush();
                BluetoothSocket bluetoothSocket = (BluetoothSocket) message.obj;
                // Same socket start as message 65, but it then queues message 53 on the main
                // handler to go on to the reconnect step.
                BluetoothManager.startDataThread(this.this$0, bluetoothSocket);
                BluetoothManager.getTag();
                Objects.toString(BluetoothManager.getTargetDevice(this.this$0));
                AuthHelper.logEnter();
                bluetoothDevice = this.this$0.getConnectedDevice();
                BluetoothManager.getTag();
                Objects.toString(bluetoothDevice);
                AuthHelper.logEnter();
                BluetoothManager.getMainHandler(this.this$0).sendEmptyMessage(53);
                break;
            default:
                break;
        }
        // Returning false lets the Handler also run its own handleMessage for every message.
        return false;
    }
}

package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.activity.search.newsearchv3.correct.CorrectCallback;
import com.baidu.homework.common.net.EventDispatcher;
import com.google.android.exoplayer2.c0_2;
import com.google.android.exoplayer2.d0_2;
import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

import app.print.listener.bitmap.BitmapPrintCallback;
import auth.util.AuthHelper;

import device.printer.BluetoothStatusListener;
import device.printer.DeviceAuthCallback;
import device.printer.DeviceConnectionCallback;
import device.printer.DeviceFoundCallback;
import device.printer.DeviceStatusCallback;
import device.printer.PrintSendCallback;

import printer.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Bluetooth link to the label printer (a device, not rebuilt here): it keeps the
 * device info that the replies deliver and the listener they report to, but no printer is
 * reachable, so post() sends no query and no reply comes back.
 */
public class BluetoothManager {

    private static BluetoothManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DeviceAuthCallback connectListener;
    private int deviceId;
    private int deviceType;
    private int deviceModel;
    private int deviceVersion;
    private String deviceModelName;
    private String savedDeviceName;
    private int[] workAndBreak;
    private PrintSendCallback printListener;
    private int connectType;
    private String deviceSn;
    private int deviceCode;
    private boolean tripLimit;
    private DeviceFoundCallback devFoundListener;
    private final List<DeviceStatusCallback> deviceStatusCallbacks = new ArrayList<>();
    private final List<BluetoothStatusListener> statusListeners = new ArrayList<>();
    private final List<DeviceConnectionCallback> connectionCallbacks = new ArrayList<>();

    /**
     * Reply to the device-info query that follows the device id: index and, on failure, the error.
     */
    public interface OnDeviceInfoListener {
        void onDeviceError(int index, GetDeviceInfoError error);
    }

    public static synchronized BluetoothManager getInstance() {
        if (instance == null) {
            instance = new BluetoothManager();
        }
        return instance;
    }

    public static Handler getMainHandler(BluetoothManager manager) {
        return manager.mainHandler;
    }

    /** The main-thread handler that the manager's callbacks are posted on. */
    public Handler getHandler() {
        return mainHandler;
    }

    public static DeviceAuthCallback getConnectListener(BluetoothManager manager) {
        return manager.connectListener;
    }

    public static void setDeviceId(BluetoothManager manager, int deviceId) {
        manager.deviceId = deviceId;
    }

    public static void setDeviceType(BluetoothManager manager, int deviceType) {
        manager.deviceType = deviceType;
    }

    public static void setDeviceModel(BluetoothManager manager, int deviceModel) {
        manager.deviceModel = deviceModel;
    }

    public static void setDeviceVersion(BluetoothManager manager, int deviceVersion) {
        manager.deviceVersion = deviceVersion;
    }

    public static void setDeviceModelName(BluetoothManager manager, String deviceModelName) {
        manager.deviceModelName = deviceModelName;
    }

    /** The connected printer's model name ("P1", "BS1", ...), as the device's reply set it; null while none is known. */
    public String getDeviceType() {
        return deviceModelName;
    }

    public static void saveDeviceName(BluetoothManager manager, String deviceName) {
        manager.savedDeviceName = deviceName;
    }

    public static void setWorkAndBreak(BluetoothManager manager, int[] workAndBreak) {
        manager.workAndBreak = workAndBreak;
    }

    /** The tag of this manager's log lines. */
    /** The silent MAC-address query: no printer is reachable, so nothing is sent. */
    public static void onRequestMacAddressSilent(BluetoothManager manager) {
    }

    /** The connection-state check: no printer is ever connected, so there is nothing to report. */
    public static void connectState(BluetoothManager manager) {
    }

    public static String getTag() {
        return "BluetoothManager";
    }

    public static PrintSendCallback getPrintListener(BluetoothManager manager) {
        return manager.printListener;
    }

    public static void clearPrintListener(BluetoothManager manager, PrintSendCallback printListener) {
        manager.printListener = printListener;
    }

    public static void setConnectType(BluetoothManager manager, int connectType) {
        manager.connectType = connectType;
    }

    public static void setDeviceSn(BluetoothManager manager, String deviceSn) {
        manager.deviceSn = deviceSn;
    }

    public static void setDeviceCode(BluetoothManager manager, int deviceCode) {
        manager.deviceCode = deviceCode;
    }

    /** The kind of printer connected (0, 1 or 2). None is connected to this stand-in: 0. */
    public static int getDeviceKind(BluetoothManager manager) {
        return 0;
    }

    /** The printer being connected. This stand-in connects none. */
    public static BluetoothDevice getTargetDevice(BluetoothManager manager) {
        return null;
    }

    /** The printer connected now. None is connected to this stand-in. */
    public BluetoothDevice getConnectedDevice() {
        return null;
    }

    /** Sends the CRC key to the printer. No printer is connected, so nothing is sent. */
    public static void sendCrcKey(BluetoothManager manager) {
    }

    /** Asks the printer to authenticate. No printer is connected, so nothing is sent. */
    public static void startDeviceAuth(BluetoothManager manager) {
    }

    /** Asks the auth server about a printer. No printer is connected, so nothing is asked. */
    public static void requestAuth(BluetoothManager manager, int type, String model, String name) {
    }

    /** Whether a printer may pass auth locally. No printer is connected to this stand-in, so none may. */
    public static boolean checkDevice(BluetoothManager manager, com.lanlavo.sdk.device.DeviceInfo deviceInfo) {
        return false;
    }

    /** Reports a failed printer auth. No printer is connected to this stand-in, so none is reported. */
    public static void notifyAuthFailed(BluetoothManager manager, String deviceSn, int code, String message) {
    }

    /** Sends the auth server's code and sign to the printer. None is connected, so nothing is sent and no result comes. */
    public void authDevice(String code, String sign, printer.device.callback.BoolCallback callback) {
    }

    /** The printer's reply to a connect step. No printer is connected, so none is handled. */
    public static void handleConnect(BluetoothManager manager) {
    }

    /** Table data a printer sent. No printer is connected, so none arrives. */
    public static void onDataReceived(BluetoothManager manager, int[][] data) {
    }

    /** A clock setting's state on the printer. No printer is connected, so none is reported. */
    public static void onClockState(com.lanlavo.sdk.printer.model.timer.clock.ClockInfo clockInfo, int state) {
    }

    /** Receives table data from the printer. */
    public interface DataCallback {
        void onData(int[][] data);
    }

    /** Receives a state code from the printer. */
    public interface StateCallback {
        void onState(int state);
    }

    /** Connects to a printer. This stand-in connects none. */
    public static void connectDevice(BluetoothManager manager, BluetoothDevice device) {
    }

    /** The start of a device-info exchange. No printer is connected, so none starts. */
    public static void notifyDeviceInfoStart(BluetoothManager manager) {
    }

    /** Clears the receive buffer. Nothing is ever received by this stand-in. */
    public static void resetBuffer(BluetoothManager manager) {
    }

    /** Starts reading from a printer's socket. This stand-in opens none. */
    public static void startDataThread(BluetoothManager manager, BluetoothSocket socket) {
    }

    /** Bytes a printer sent. No printer is connected, so none arrive. */
    public void handleReceived(byte[] data) {
    }

    /** Drops the link to the printer. None is connected to this stand-in. */
    public void disconnectNow() {
    }

    /** Drops the link to the printer for the given reason. None is connected to this stand-in. */
    public void disconnect(int reason) {
    }

    /** Listeners of the printer's status; no printer reports to this stand-in. */
    public void addDeviceStatusCallback(DeviceStatusCallback callback) {
        deviceStatusCallbacks.add(callback);
    }

    /** Listeners of the Bluetooth link's state; no link is made by this stand-in. */
    public void addStatusListener(BluetoothStatusListener listener) {
        statusListeners.add(listener);
    }

    /** Listeners of printer connections; no printer connects to this stand-in. */
    public void addConnectionCallback(DeviceConnectionCallback callback) {
        connectionCallbacks.add(callback);
    }

    /** Listens for Bluetooth broadcasts. This stand-in registers no receiver. */
    public void registerReceiver(Context context) {
    }

    /** The phone's Bluetooth, through which printers would be reached; null without one. */
    public BluetoothAdapter getMBTManager() {
        return getBluetoothAdapter();
    }

    public void setOnDevFoundListener(DeviceFoundCallback listener) {
        this.devFoundListener = listener;
    }

    /**
     * Searches for printers. This stand-in reaches none: on the main thread the search starts,
     * finds an empty list, runs out of time and stops.
     */
    public void startSearch() {
        final DeviceFoundCallback listener = devFoundListener;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onDevFoundStart();
                listener.onDevFound(new ArrayList<>());
                listener.onDevFoundTimeout();
                listener.onDevFoundStop();
            }
        });
    }

    /** A failed reply to the device-name query goes to the connect listener, if one is set. */
    public static void notifyNameError(BluetoothManager manager, String name, GetDeviceInfoError error) {
        if (manager.connectListener != null) {
            manager.connectListener.onGetDevInfoFailed(error);
        }
    }

    /** A failed device-info reply goes to the connect listener, if one is set. */
    public static void handleError(BluetoothManager manager, int index, GetDeviceInfoError error) {
        notifyNameError(manager, null, error);
    }

    /** A connect attempt whose device-info step failed: told as handleError tells it. */
    public static void handleConnectFailedResult(BluetoothManager manager, int index, GetDeviceInfoError error) {
        handleError(manager, index, error);
    }

    /** The printer's current page index. No printer is connected, so none is kept. */
    public static void updateIndex(BluetoothManager manager, int index) {
    }

    /** Asks the printer for its print queue. No printer is connected, so nothing is asked. */
    public static void requestPrintQueue(BluetoothManager manager) {
    }

    /** Asks the printer for its status. No printer is connected, so nothing is asked. */
    public static void requestPrintStatus(BluetoothManager manager) {
    }

    /** Ends a pending reconnect. None is ever started by this stand-in. */
    public static void onReleaseReconnect(BluetoothManager manager) {
    }

    /** The connect step posted after a scan. This stand-in connects none. */
    public static void runPostedConnectTask(BluetoothManager manager) {
    }

    /** A command string for the printer. */
    public interface CommandListener {
        void onCommand(String command);
    }

    /** Sends a command to the printer. None is connected to this stand-in, so nothing is sent. */
    public static void handleCommand(BluetoothManager manager, String command) {
    }

    /** The printer's acknowledgement of a print job's start packet. */
    public interface ResponseListener {
        void onResponse();
    }

    /** The steps of a print job report back through this. */
    public interface PrintStateListener {
        void onNext();

        void onRetry();

        void onFinished();
    }

    /** Sends one step of a print job. No printer is connected to this stand-in, so nothing is sent. */
    public void sendStep(List dataList, int index) {
    }

    /** Sends bytes to the printer. No printer is connected to this stand-in, so nothing is sent. */
    public void sendBytes(byte[] data) {
    }

    /** Runs the next queued print task. This stand-in queues none. */
    public static void runQueuedTask(BluetoothManager manager) {
    }

    /** Whether a printer is connected. None ever is to this stand-in. */
    public boolean isConnected() {
        return false;
    }

    /** The phone's Bluetooth adapter, or null on a device without one. */
    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /** The printers paired with the phone that this manager knows; it knows none. */
    public List<BluetoothDevice> getBondedDevices2() {
        return new ArrayList<>();
    }

    /** Stops listening for Bluetooth broadcasts. This stand-in registers no receiver. */
    public void unregisterReceiver(Context context) {
    }

    /** Whether the printer's trip limit applies to the next jobs. */
    public void setTripLimit(boolean tripLimit) {
        this.tripLimit = tripLimit;
    }

    public void setOnDevConnStatusListener(DeviceAuthCallback listener) {
        this.connectListener = listener;
    }

    /**
     * Connects to a printer. No printer can be reached through this stand-in: the connect listener
     * hears of the failure on the main thread.
     */
    public void connectDevice(BluetoothDevice device) {
        mainHandler.post(() -> {
            if (connectListener != null) {
                connectListener.onDevConnFailed(-1, "No printer can be connected");
            }
        });
    }

    /** Starts a print job of the given type. No printer is connected, so nothing prints. */
    public void printByType(int type) {
    }

    /**
     * Prints a capture in parts. No printer is connected: the listener hears that sending failed.
     */
    public void printPartition(Context context, int count, int type, BitmapPrintCallback listener, int copies) {
        if (listener != null) {
            listener.onDevDataSendFailed(-1, "No printer connected");
        }
    }

    /** Sends bytes to the printer. No printer is connected, so nothing is sent. */
    public void writeBytes(byte[] bytes) {
    }

    public static void notifySendFailed(BluetoothManager manager, int code, String message, PrintSendCallback listener) {
        if (listener != null) {
            listener.onDevDataSendFailed(code, message);
        }
    }

    /** Prints a bitmap. No printer is connected: the listener hears that sending failed. */
    public static void printBitmap(BluetoothManager manager, Bitmap bitmap, PrintSendCallback listener, int copies) {
        notifySendFailed(manager, -1, "No printer connected", listener);
    }

    /**
     * Whether the printer connected now has this Bluetooth MAC address. No printer is connected to
     * this stand-in, so none has.
     */
    public boolean isSameDevice(String macAddress) {
        return false;
    }

    /**
     * Sends the next device-info query, whose reply goes to replyListener. No printer is connected
     * to this stand-in, so nothing is sent and no reply comes.
     */
    public void post(Object replyListener) {
    }

    /** The connected printer's info. No printer is connected to this stand-in, so there is none. */
    public com.lanlavo.sdk.device.DeviceInfo getDeviceInfo() {
        return null;
    }

    /** The connected printer's type name; empty, as no printer is connected. */
    public String getDevType2() {
        return "";
    }

    /** The printer's answer to a request, as a code. */
    public interface OnResultListener {
        void onResult(int result);
    }

    /** A printer's answer code. No printer is connected, so none comes. */
    public static void handleResult(BluetoothManager manager, int result) {
    }

    /** A message the printer sent over the link. No printer is connected, so none arrives. */
    public static void handleMessage(BluetoothManager manager, String message) {
    }

    /** The step that runs a while after a printer connected. None connects to this stand-in. */
    public static void handleDelayedTask(BluetoothManager manager) {
    }

    /** The end of a connect attempt that got no answer. This stand-in starts none. */
    public static void onConnectTimeout(BluetoothManager manager) {
    }

    /** The end of a device scan. This stand-in starts none. */
    public static void onScanTimeout(BluetoothManager manager) {
    }

    /** A reconnect to the last printer. None was ever connected to this stand-in. */
    public static void onReconnect(BluetoothManager manager) {
    }

    /**
     * Stores the device info replies (ids, version and name, type, model) in the manager. A typed
     * reply that carries an error goes to onGetDevInfoFailed on the connect listener, if one is set,
     * and stores nothing.
     */
    public static class DeviceInfoCallback implements ErrorCallback {
        final BluetoothManager this$0;
        /**
         * Set by the first onFailure and never reset here, so one instance acts on a single failure
         * only.
         */
        boolean finished;

        /**
         * Static forwarders give callers outside the class access to the private handlers below.
         */
        public static void forwardIds(DeviceInfoCallback callback, int[] iArr) {
            callback.onIds(iArr);
        }

        public static void forwardName(DeviceInfoCallback callback, int i, String str, GetDeviceInfoError getDeviceInfoError) {
            callback.onName(i, str, getDeviceInfoError);
        }

        public static void forwardType(DeviceInfoCallback callback, int i, GetDeviceInfoError getDeviceInfoError) {
            callback.onType(i, getDeviceInfoError);
        }

        public static void forwardModel(DeviceInfoCallback callback, int i, GetDeviceInfoError getDeviceInfoError) {
            callback.onModel(i, getDeviceInfoError);
        }

        public DeviceInfoCallback(BluetoothManager bluetoothManager) {
            this.this$0 = bluetoothManager;
            this.finished = false;
        }

        private void onModel(int i, GetDeviceInfoError getDeviceInfoError) {
            if (getDeviceInfoError != null) {
                if (BluetoothManager.getConnectListener(this.this$0) != null) {
                    BluetoothManager.getConnectListener(this.this$0).onGetDevInfoFailed(getDeviceInfoError);
                }
                return;
            }
            // The model is stored before the follow-up task is posted to the manager.
            BluetoothManager.setDeviceModel(this.this$0, i);
            this.this$0.post(new d0_2(this));
        }

        private void onName(int i, String str, GetDeviceInfoError getDeviceInfoError) {
            if (getDeviceInfoError != null) {
                if (BluetoothManager.getConnectListener(this.this$0) != null) {
                    BluetoothManager.getConnectListener(this.this$0).onGetDevInfoFailed(getDeviceInfoError);
                }
                return;
            }
            // Unlike model and type, a name reply posts no follow-up task. It only stores the version
            // and name and saves the name.
            BluetoothManager.setDeviceVersion(this.this$0, i);
            BluetoothManager.setDeviceModelName(this.this$0, str);
            BluetoothManager.saveDeviceName(this.this$0, str);
        }

        private void onType(int i, GetDeviceInfoError getDeviceInfoError) {
            if (getDeviceInfoError != null) {
                if (BluetoothManager.getConnectListener(this.this$0) != null) {
                    BluetoothManager.getConnectListener(this.this$0).onGetDevInfoFailed(getDeviceInfoError);
                }
                return;
            }
            BluetoothManager.setDeviceType(this.this$0, i);
            this.this$0.post(new c0_2(this));
        }

        @Override
        public void onFailure(int i, GetDeviceInfoError getDeviceInfoError) {
            if (getDeviceInfoError != null) {
                getDeviceInfoError.getErrorMsg();
            }
            AuthHelper.logFlush();
            // Only the first failure stores the id and posts the event. Later calls only flush the
            // log.
            if (!this.finished) {
                this.finished = true;
                BluetoothManager.setDeviceId(this.this$0, i);
                this.this$0.post(new EventDispatcher(this, 5));
            }
        }

        private void onIds(int[] iArr) {
            // Ids arrive without an error argument, so they are always stored.
            BluetoothManager.setWorkAndBreak(this.this$0, iArr);
            this.this$0.post(new CorrectCallback(this, 2));
        }
    }
}

package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import com.baidu.homework.activity.search.newsearchv3.correct.CorrectCallback;
import com.baidu.homework.common.net.EventDispatcher;
import com.google.android.exoplayer2.c0_2;
import com.google.android.exoplayer2.d0_2;
import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

import auth.util.AuthHelper;

/**
 * Stores the device info replies (ids, version and name, type, model) in the manager. A typed
 * reply that carries an error goes to onGetDevInfoFailed on the connect listener, if one is set,
 * and stores nothing.
 */
public class BluetoothManager$DeviceInfoCallback implements BluetoothManager.DeviceInfoListener {
    final BluetoothManager this$0;
    /**
     * Set by the first onFailure and never reset here, so one instance acts on a single failure
     * only.
     */
    boolean finished;

    /**
     * Static forwarders give callers outside the class access to the private handlers below.
     */
    public static void forwardIds(BluetoothManager$DeviceInfoCallback callback, int[] iArr) {
        callback.onIds(iArr);
    }

    public static void forwardName(BluetoothManager$DeviceInfoCallback callback, int i, String str, GetDeviceInfoError getDeviceInfoError) {
        callback.onName(i, str, getDeviceInfoError);
    }

    public static void forwardType(BluetoothManager$DeviceInfoCallback callback, int i, GetDeviceInfoError getDeviceInfoError) {
        callback.onType(i, getDeviceInfoError);
    }

    public static void forwardModel(BluetoothManager$DeviceInfoCallback callback, int i, GetDeviceInfoError getDeviceInfoError) {
        callback.onModel(i, getDeviceInfoError);
    }

    public BluetoothManager$DeviceInfoCallback(BluetoothManager bluetoothManager) {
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

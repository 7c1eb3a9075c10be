/*
 * Sends a device authorization request built from four captured strings (code, sign, device SN and
 * rcode) to "/api/device/auth". The reply goes to the paired DeviceAuthCallback. Every failure
 * path comes through handleAuthResult: it still requests auth if the manager's device check
 * passes, and otherwise reports the failure with the device SN. Three static wrappers expose
 * isActive so the callback can ignore late replies.
 */
package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import com.lanlavo.sdk.api.entity.model.m.DeviceAuthRequest;

import app.net.api.ApiClient;
import authtask.BaseResultHandler;

public class BluetoothManager$DeviceAuthTask extends BaseResultHandler {
    final BluetoothManager this$0;
    /**
     * The code and sign are reused in the fallback auth request as well as in the server request.
     */
    final /* synthetic */ String val$code;
    final /* synthetic */ String val$deviceSn;
    final /* synthetic */ String val$rcode;
    final /* synthetic */ String val$sign;

    public BluetoothManager$DeviceAuthTask(BluetoothManager bluetoothManager, String str, String str2, String str3, String str4) {
        super();
        this.this$0 = bluetoothManager;
        this.val$code = str;
        this.val$sign = str2;
        this.val$deviceSn = str3;
        this.val$rcode = str4;
    }

    /**
     * Each call builds a fresh request object and sends it, and the reply goes to a new callback
     * bound to this task.
     */
    @Override
    public void execute() {
        DeviceAuthRequest deviceAuthRequest = new DeviceAuthRequest();
        deviceAuthRequest.setCode(this.val$code);
        deviceAuthRequest.setSign(this.val$sign);
        deviceAuthRequest.setDeviceSN(this.val$deviceSn);
        deviceAuthRequest.setRcode(this.val$rcode);
        // The endpoint path is fixed, and the request carries all four captured values.
        ApiClient.getInstance().sendRequest("/api/device/auth", deviceAuthRequest, new BluetoothManager$DeviceAuthTask$DeviceAuthCallback(this));
    }

    /**
     * A passing device check overrides the failure: the manager still requests auth type 1 with
     * the original code and sign. Only a failing check reports i and str.
     */
    private void handleAuthResult(int i, String str) {
        if (BluetoothManager.checkDevice(this.this$0, this.this$0.getDeviceInfo())) {
            BluetoothManager.requestAuth(this.this$0, 1, this.val$code, this.val$sign);
        } else {
            // The failure is reported with the serial number from the manager's current device
            // info, not from the SN captured in this task.
            BluetoothManager.notifyAuthFailed(this.this$0, this.this$0.getDeviceInfo().getDevSN(), i, str);
        }
    }

    @Override
    public void onHttpError() {
        // Every HTTP error is reported as code -97 with the fixed text "http error".
        handleAuthResult(-97, "http error");
    }

    public static void onAuthFailed(BluetoothManager$DeviceAuthTask task, int i, String str) {
        task.handleAuthResult(i, str);
    }

    /**
     * This and the next two wrappers all return isActive(); they differ only by the call site that
     * uses them.
     */
    public static boolean checkActiveOnFailed(BluetoothManager$DeviceAuthTask task) {
        return task.isActive();
    }

    public static boolean checkActiveOnNoAuth(BluetoothManager$DeviceAuthTask task) {
        return task.isActive();
    }

    public static boolean checkActiveOnSuccess(BluetoothManager$DeviceAuthTask task) {
        return task.isActive();
    }
}

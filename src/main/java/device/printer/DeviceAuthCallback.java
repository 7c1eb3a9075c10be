/*
 * Callback base for connecting to and authenticating a printer device. Subclasses must handle
 * verification failure, connection success, connection failure and timeout. The other steps
 * default to empty methods, so overriding them is optional: device info retrieval, auth start and
 * success, disconnection and shake failure.
 */
package device.printer;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;
import com.lanlavo.sdk.device.DeviceInfo;

import app.print.listener.base.BaseDeviceCallback;

public abstract class DeviceAuthCallback extends BaseDeviceCallback {
    public void onConnectToDeviceFail(int i, String str) {
    }

    public void onGetDevInfoStart() {
    }

    public void onGetDevInfoFailed(GetDeviceInfoError getDeviceInfoError) {
    }

    public void onGetDevInfoSuccess(DeviceInfo deviceInfo) {
    }

    public void onAuthStart() {
    }

    public abstract void onDevVerificationFailed(String reason, int code, String message);

    public abstract void onDevConnSuccess(DeviceInfo deviceInfo, int code, String message, String extra);

    public abstract void onDevConnFailed(int i, String str);

    public void onDeviceDisconnected(int i) {
    }

    public void onDeviceShakeFailed() {
    }

    public void onAuthSuccess() {
    }

    public abstract void onDevConnTimeout();
}

/*
 * Receives device connection events: success, failure and timeout, authentication, verification,
 * handshake, device-info retrieval and disconnection. Subclasses must implement failure, timeout,
 * verification failure and success, which carries the device info, connect type, name and address;
 * the other hooks are empty by default.
 */
package app.print.listener.device;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;
import com.lanlavo.sdk.device.DeviceInfo;

import app.print.listener.base.BaseDeviceCallback;

public abstract class DeviceConnectionCallback extends BaseDeviceCallback {

    public abstract void onDevConnFailed(int errorCode, String message);

    public abstract void onDevConnTimeout();

    public void onAuthSuccess() {

    }

    public void onAuthStart() {

    }

    public void onConnectToDeviceFail(int errorCode, String message) {

    }

    public abstract void onDevVerificationFailed(String classTag, int errorCode, String message);

    public void onDeviceShakeFailed() {

    }

    public void onGetDevInfoStart() {

    }

    public void onGetDevInfoFailed(GetDeviceInfoError err) {

    }

    public abstract void onDevConnSuccess(DeviceInfo deviceInfo, int connectType, String name, String address);

    public void onGetDevInfoSuccess(DeviceInfo deviceInfo) {

    }

    public void onDeviceDisconnected(int errCode) {

    }
}

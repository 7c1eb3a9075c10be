/*
 * Receives a request code and the device-info error for that request.
 */
package printer.callback;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

/**
 * 回调
 */
public interface DeviceErrorCallback {

    void onError(int requestCode, GetDeviceInfoError code);
}

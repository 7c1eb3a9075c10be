/*
 * Receives an integer error code paired with a device-info error object.
 */
package printer.callback;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

public interface ErrorCallback {
    void onFailure(int errorCode, GetDeviceInfoError deviceInfoError);
}

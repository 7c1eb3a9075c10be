/*
 * Receives a content string together with its device-info error.
 */
package printer.callback;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

public interface StringErrorCallback {
    void onStringError(String content, GetDeviceInfoError deviceInfoError);
}

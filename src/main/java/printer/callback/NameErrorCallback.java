/*
 * Receives a name together with the device-info error reported for it.
 */
package printer.callback;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

public interface NameErrorCallback {
    void onNameError(String name, GetDeviceInfoError deviceInfoError);
}

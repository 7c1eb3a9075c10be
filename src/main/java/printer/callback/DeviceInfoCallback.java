/*
 * Reports a device-info error against the request code that produced it.
 */
package printer.callback;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

public interface DeviceInfoCallback {

    void onInfoError(int requestCode, GetDeviceInfoError info);
}

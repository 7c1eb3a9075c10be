/*
 * Reports a device-info error for an item identified by sN and name.
 */
package printer.callback;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

public interface IndexedErrorCallback {
    void onIndexedError(int sN, String name, GetDeviceInfoError deviceInfoError);
}

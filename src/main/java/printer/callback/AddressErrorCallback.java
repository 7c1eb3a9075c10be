/*
 * Receives an address together with the device-info error reported for it.
 */
package printer.callback;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

public interface AddressErrorCallback {
    void onAddressError(String address, GetDeviceInfoError deviceInfoError);
}

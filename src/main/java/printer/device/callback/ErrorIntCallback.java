/*
 * Callback receiving an int result plus a GetDeviceInfoError; requestInt uses it.
 */
package printer.device.callback;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

public interface ErrorIntCallback {

    void onResult(int value, GetDeviceInfoError error);

}

/*
 * Callback receiving a string result and a GetDeviceInfoError; requestStringByHandler uses it.
 */
package printer.device.callback;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

public interface StringErrorHandler {

    void onResult(String value, GetDeviceInfoError error);

}

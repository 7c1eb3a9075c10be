/*
 * Callback taking an int and a GetDeviceInfoError; requestIntByHandler passes it along.
 */
package printer.device.callback;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

public interface IntErrorHandler {

    void onResult(int value, GetDeviceInfoError error);

}

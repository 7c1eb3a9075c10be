/*
 * Callback taking an int and a GetDeviceInfoError; requestIntByListener passes it along.
 */
package printer.device.callback;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

public interface IntErrorListener {

    void onResult(int value, GetDeviceInfoError error);

}

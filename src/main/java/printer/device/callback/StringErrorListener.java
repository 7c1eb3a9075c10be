/*
 * Callback receiving a string result and a GetDeviceInfoError; requestStringByListener uses it.
 */
package printer.device.callback;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

public interface StringErrorListener {

    void onResult(String value, GetDeviceInfoError error);

}

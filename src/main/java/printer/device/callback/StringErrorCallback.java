/*
 * Callback receiving a string result and a GetDeviceInfoError; requestString uses it.
 */
package printer.device.callback;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

public interface StringErrorCallback {

    void onResult(String value, GetDeviceInfoError error);

}

/*
 * Callback delivering an int, a string named pwd and a GetDeviceInfoError; requestIntString uses
 * it.
 */
package printer.device.callback;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

public interface IntStringErrorCallback {

    void onResult(int value, String pwd, GetDeviceInfoError error);

}

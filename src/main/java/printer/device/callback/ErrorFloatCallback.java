/*
 * Callback receiving a float result together with a GetDeviceInfoError; requestFloat uses it.
 */
package printer.device.callback;

import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;

public interface ErrorFloatCallback {

    void onResult(float value, GetDeviceInfoError error);

}

/*
 * Single-method callback that receives one string message.
 */
package printer.device.callback;

public interface StringResultCallback {

    void onResult(String message);

}

/*
 * Single-method callback delivering one int result, with no error value.
 */
package printer.device.callback;

public interface IntCallback {

    void onResult(int value);

}

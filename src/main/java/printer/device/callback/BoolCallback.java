/*
 * Single-method callback delivering one boolean result; requestBool passes it to CommandBuilder.
 */
package printer.device.callback;

public interface BoolCallback {

    void onResult(boolean value);

}

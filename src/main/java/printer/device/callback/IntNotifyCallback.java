/*
 * Single-method callback that is notified with one int value.
 */
package printer.device.callback;

public interface IntNotifyCallback {

    void onNotify(int value);

}

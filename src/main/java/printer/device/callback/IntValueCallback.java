/*
 * Callback receiving one int value; requestIntValue passes it to CommandBuilder.
 */
package printer.device.callback;

public interface IntValueCallback {

    void onValue(int value);

}

/*
 * Single-method callback for a phone Bluetooth status change, given as an int and a string.
 */
package device.printer;

public interface BluetoothStatusListener {
    void onMobileBTStatusChanged(int i, String str);
}

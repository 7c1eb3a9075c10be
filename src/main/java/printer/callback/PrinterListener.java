/*
 * onStart signals a start; onResult delivers deviceName, Sn, deviceType and paperType strings.
 */
package printer.callback;

public interface PrinterListener {

    void onStart();

    void onResult(String deviceName, String Sn, String deviceType, String paperType);
}

/*
 * Reports either a firmware error with code and message, or a found firmware with version and
 * detail.
 */
package device.printer;

public interface FirmwareListener {
    void onNewFirmwareError(int i, String str);

    void onNewFirmwareFound(String version, String detail);
}

/*
 * Callback for a firmware update: it reports a version string, a byte length, and a failure with a
 * reason, numeric code and message.
 */
package printer.device.callback;

import com.lanlavo.protocol.a5.FirmwareUpdateFailReason;

public interface FirmwareUpdateCallback {

    void onVersion(String version);

    void onBytes(long length);

    void onFailed(FirmwareUpdateFailReason reason, int code, String message);

}

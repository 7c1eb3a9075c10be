/*
 * Callback contract for firmware-update events: start, progress messages, failure with a reason
 * code, success and cancellation.
 */
package app.firmware.update;

import com.lanlavo.protocol.a5.FirmwareUpdateFailReason;

/**
 * Callbacks for firmware-update lifecycle.
 */
public interface FirmwareUpdateListener {
    void onStart();

    void onMessage(int format, String message);

    void onFailure(FirmwareUpdateFailReason reason, int format, String message);

    void onSuccess();

    void onCancel();
}

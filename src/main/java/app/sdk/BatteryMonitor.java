/*
 * Battery level reporting: requestBattery registers a callback on the BleDeviceManager singleton.
 * When a reading arrives, it is written into the cached DeviceInfo and passed to the listener.
 * Registration is skipped until the SDK is initialized.
 */
package app.sdk;

import app.print.listener.base.ProgressListener;
import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;
import com.lanlavo.sdk.device.DeviceInfo;
import printer.ble.uuid.BleDeviceManager;
import printer.device.callback.ErrorIntCallback;

/**
 * 电池电量
 */
public class BatteryMonitor extends SdkGuard {

    /**
     * 获取电量
     */
    public static void requestBattery(final ProgressListener listener) {
        if (isClientInvalid()) {
            return;
        }
        // Only registers the callback; the reading is delivered whenever BleDeviceManager invokes
        // it, not during this call.
        BleDeviceManager.getInstance().setIntCallback((ErrorIntCallback) (battery, error) -> onBatteryReceived(listener, battery, error));
    }

    private static void onBatteryReceived(ProgressListener listener, int battery, GetDeviceInfoError error) {
        // A reading with an error is dropped entirely: the cached DeviceInfo keeps its old value
        // and the listener hears nothing.
        if (error != null) {
            return;
        }
        DeviceInfo info = BleDeviceManager.getInstance().getDeviceInfo();
        if (info != null) {
            info.setDevBattery(battery);
        }
        if (listener != null) {
            listener.updateProgress(battery);
        }
    }

}

/*
 * Returns the device info held by the BluetoothManager singleton, or null while AppContext reports
 * itself unavailable, so callers must handle null.
 */
package app.sdk.setup;

import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.lanlavo.sdk.device.DeviceInfo;

import core.AppContext;

import sdk.SdkUtils;

public final class CurrentDeviceProvider extends AppContext {
    public static final int defaultValue = 0;

    static {
        SdkUtils.buildLogTag(CurrentDeviceProvider.class);
    }

    public static DeviceInfo getCurrentDevice() {
        if (AppContext.isUnavailable()) {
            return null;
        }
        return BluetoothManager.getInstance().getDeviceInfo();
    }
}

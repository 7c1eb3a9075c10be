/*
 * Printer status callbacks: status changes and recovery-system reports must be handled. The
 * mileage, paper and idle notices default to empty methods.
 */
package device.printer;

import com.lanlavo.sdk.device.DeviceInfo;

import app.print.listener.base.BaseDeviceCallback;

public abstract class DeviceStatusCallback extends BaseDeviceCallback {
    public void onDevRemainingMileage(float f) {
    }

    public abstract void onDevStatusChanged(int i, String str);

    public void onDevPaperChanged(String str) {
    }

    public void onDevIdle() {
    }

    public abstract void onDevReportRecoverySystem(DeviceInfo deviceInfo);

    public void onDevPrintedMileage(float f) {
    }
}

/*
 * Device status callback: status changes with a message and recovery-system reports with device
 * info must be handled. The idle, paper-change and printed or remaining mileage hooks are optional
 * and empty.
 */
package app.print.listener.device;

import com.lanlavo.sdk.device.DeviceInfo;

import app.print.listener.base.BaseDeviceCallback;

public abstract class DeviceStatusCallback extends BaseDeviceCallback {

    public void onDevIdle() {

    }

    public abstract void onDevStatusChanged(int status, String message);

    public abstract void onDevReportRecoverySystem(DeviceInfo deviceInfo);

    public void onDevPaperChanged(String errMsg) {

    }

    public void onDevPrintedMileage(float mileage) {

    }

    public void onDevRemainingMileage(float mileage) {
    }
}

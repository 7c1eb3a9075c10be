/*
 * Lets a component supply the printer's DeviceInfo and an Android Handler.
 */
package app.printer.log;

import android.os.Handler;

import com.lanlavo.sdk.device.DeviceInfo;

public interface DeviceContext {

    /**
     * 获取打印机设备信息
     */
    DeviceInfo getDeviceInfo();

    /**
     * 获取Handler
     */
    Handler getHandler();
}

/*
 * Discovery callbacks: onDevFound must be implemented and receives found printer devices as a
 * list. The start, stop and timeout notices are optional.
 */
package device.printer;

import com.baidu.homework.printer.api.LanlavoPrinterDevice;

import java.util.List;

import app.print.listener.base.BaseDeviceCallback;

public abstract class DeviceFoundCallback extends BaseDeviceCallback {
    public void onDevFoundTimeout() {
    }

    public void onDevFoundStart() {
    }

    public void onDevFoundStop() {
    }

    public abstract void onDevFound(List<LanlavoPrinterDevice> list);
}

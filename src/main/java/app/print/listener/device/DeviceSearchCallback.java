/*
 * Device search callback: found devices arrive as a list and must be handled, while the start,
 * stop and timeout hooks are optional and empty.
 */
package app.print.listener.device;

import com.baidu.homework.printer.api.LanlavoPrinterDevice;

import java.util.List;

import app.print.listener.base.BaseDeviceCallback;

public abstract class DeviceSearchCallback extends BaseDeviceCallback {

    public void onDevFoundStart() {

    }

    public void onDevFoundStop() {

    }

    public void onDevFoundTimeout() {

    }

    public abstract void onDevFound(List<LanlavoPrinterDevice> devices);
}

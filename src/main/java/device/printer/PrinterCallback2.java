/*
 * Abstract subtype of BaseDeviceCallback that declares no members of its own.
 */
package device.printer;

import app.print.listener.base.BaseDeviceCallback;

public abstract class PrinterCallback2 extends BaseDeviceCallback {
}

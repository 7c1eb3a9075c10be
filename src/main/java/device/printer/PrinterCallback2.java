package device.printer;

import callback.BaseResultHandler;

public abstract class PrinterCallback2 extends BaseResultHandler {
}

package device.printer;

import app.print.listener.device.PrintSendStatusListener;

/**
 * The listener that a PrintSendCallback reports a send's progress, failure and end to: the print
 * send status listener of app.print, under the name this package gives it.
 */
public interface ActivityCallback extends PrintSendStatusListener {
}

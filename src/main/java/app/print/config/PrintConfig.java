/*
 * Holds mutable static defaults: a retry count of 8, print mode 1 and a StatusCode.
 */
package app.print.config;

import printer.status.StatusCode;

public class PrintConfig {

    public static int retryCount = 8;

    public static byte printMode = 1;

    public static StatusCode defaultSettings = new StatusCode(0, true);
}

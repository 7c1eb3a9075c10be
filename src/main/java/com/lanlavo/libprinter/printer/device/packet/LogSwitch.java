/*
 * Static switch, on by default, that log consults; log writes the message nowhere.
 */
package com.lanlavo.libprinter.printer.device.packet;

public class LogSwitch {
    private static boolean isEnabled = true;

    private static boolean isEnabled() {
        return isEnabled;
    }

    public static void log(String message) {
        isEnabled();
    }
}

// Stand-in for the device-protection SDK (com.dprotect, served by no registry): it issues no
// device ticket. initialize() only records that it ran; getTicket() answers the empty ticket, so
// requests carry an empty Dp-Ticket header.
package com.dprotect;

public final class DeviceTicket {
    private static volatile boolean initialized;

    private DeviceTicket() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize() {
        initialized = true;
    }

    public static String getTicket() {
        return "";
    }
}

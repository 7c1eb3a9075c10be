package com.lanlavo.libprinter.printer.device.packet;

/**
 * Stand-in for the printer's type-1 packet protocol (the printer is a device, not rebuilt
 * here): no printer is ever connected, so no such packet arrives; none is recognised and none is
 * handled.
 */
public class TypeOnePacketHandler {

    /** Whether the bytes open and close a packet of this type. No printer sends one. */
    public static boolean isFramePair(byte start, byte end) {
        return false;
    }

    /** A received packet of this type. None arrives from the stand-in link. */
    public static void handle(byte[] bytes) {
    }
}

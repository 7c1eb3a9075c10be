/*
 * Static state shared by ProtocolParser. buffer holds received bytes not yet parsed and is null
 * when empty. packageType holds the last dispatched frame type, which is the fallback for an
 * unrecognised first byte.
 */
package com.lanlavo.libprinter.printer.device.packet;

import app.changeset.ByteUtils;

public class ProtocolState {
    private static byte[] buffer;
    private static int packageType;

    public static int getPackageType() {
        return packageType;
    }

    public static void setPackageType(int type) {
        packageType = type;
    }

    public static void resetPackageType() {
        setPackageType(0);
    }

    public static void clearBuffer() {
        buffer = null;
    }

    public static void appendBuffer(byte[] data) {
        buffer = ByteUtils.concatBytes(buffer, data);
    }

    public static byte[] getBuffer() {
        return buffer;
    }
}

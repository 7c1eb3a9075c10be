/*
 * Holds a reusable one-element byte array whose single byte is zero.
 */
package app.printer.constant;

/**
 * 0x00，1字节
 */
public final class ZeroBytes {

    public static final byte[] zeroBytes = {0x00};
}

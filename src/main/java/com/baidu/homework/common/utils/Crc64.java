/*
 * Builds a 256-entry table once at class load, then folds each UTF-8 byte into a running 64-bit
 * CRC; compute is an alias of checksum.
 */
package com.baidu.homework.common.utils;

import java.nio.charset.StandardCharsets;

/**
 * CRC-64 (ECMA-182 polynomial) of a string's UTF-8 bytes, used as a request id.
 */
public final class Crc64 {
    private static final long POLY = 0xC96C5795D7870F42L;
    private static final long[] TABLE = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long crc = i;
            for (int j = 0; j < 8; j++) {
                // Reflected form: shifts right, XORing the polynomial when the dropped low bit was
                // 1.
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ POLY : crc >>> 1;
            }
            TABLE[i] = crc;
        }
    }

    private Crc64() {
    }

    public static long checksum(String text) {
        // Starts at all ones and is inverted on return, so an empty string gives 0.
        long crc = -1L;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            // The mask keeps the index within 0-255 for negative bytes.
            crc = TABLE[(int) ((crc ^ b) & 0xff)] ^ (crc >>> 8);
        }
        return ~crc;
    }

    public static long compute(String text) { return checksum(text); }
}

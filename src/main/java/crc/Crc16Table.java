package crc;

/**
 * The CRC-16 lookup table that the printer packets' checksum runs through: one entry for each
 * value of the byte being added. The code names only "CRC16"; the polynomial 0x1021, most
 * significant bit first, is assumed.
 */
public final class Crc16Table {
    public static final int[] TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            TABLE[i] = crc & 0xFFFF;
        }
    }
}

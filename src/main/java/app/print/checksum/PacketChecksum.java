package app.print.checksum;

import java.util.zip.CRC32;

/**
 * Stand-in for the printer's packet checksums (the printer is a device, not rebuilt here, and its
 * own checksum routines are not known): both answer the CRC-32 of the packet's first length bytes.
 * No printer is ever connected to check them.
 */
public final class PacketChecksum {

    public static long compute(byte[] data, int length) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, length);
        return crc.getValue();
    }

    /** The checksum of a packet with flag 24, which the device computes by a routine of its own. */
    public static long computeForFlag24(byte[] data, int length) {
        return compute(data, length);
    }
}

package util;

/**
 * MD5 (RFC 1321) over a running state the caller steps through: init, update with the message,
 * then the padding and the 8-byte bit count, then encode the state into the 16-byte digest.
 * state and count are updated in place, so a caller may hold on to the arrays it handed in.
 */
public final class Md5Digest {
    /** The padding block: 0x80 and then zeros. */
    public static final byte[] PADDING = new byte[64];

    private static final int[] SHIFTS = {
            7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22,
            5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20,
            4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23,
            6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21};
    private static final int[] TABLE = new int[64];

    static {
        PADDING[0] = (byte) 0x80;
        for (int i = 0; i < 64; i++) {
            TABLE[i] = (int) (long) Math.floor(Math.abs(Math.sin(i + 1)) * 4294967296.0);
        }
    }

    /** A, B, C, D, each a 32-bit value. */
    public long[] state = new long[4];
    /** The message length in bits, low word first. */
    public long[] count = new long[2];
    /** The bytes of the block not yet transformed. */
    public byte[] buffer = new byte[64];
    /** The digest as hex, built by the caller. */
    public String digestHex = "";

    public void init() {
        count[0] = 0;
        count[1] = 0;
        state[0] = 0x67452301L;
        state[1] = 0xefcdab89L;
        state[2] = 0x98badcfeL;
        state[3] = 0x10325476L;
    }

    public void update(byte[] input, int length) {
        int index = (int) (count[0] >>> 3) & 0x3f;
        count[0] += ((long) length << 3) & 0xffffffffL;
        if (count[0] > 0xffffffffL) {
            count[1]++;
            count[0] &= 0xffffffffL;
        }
        count[1] += length >>> 29;
        int partLength = 64 - index;
        int i = 0;
        if (length >= partLength) {
            System.arraycopy(input, 0, buffer, index, partLength);
            transform(buffer, 0);
            for (i = partLength; i + 63 < length; i += 64) {
                transform(input, i);
            }
            index = 0;
        }
        System.arraycopy(input, i, buffer, index, length - i);
    }

    /** Writes the low 32 bits of each value as 4 little-endian bytes, len bytes in all. */
    public static void encode(byte[] output, long[] input, int length) {
        for (int i = 0, j = 0; j < length; i++, j += 4) {
            output[j] = (byte) (input[i] & 0xff);
            output[j + 1] = (byte) ((input[i] >>> 8) & 0xff);
            output[j + 2] = (byte) ((input[i] >>> 16) & 0xff);
            output[j + 3] = (byte) ((input[i] >>> 24) & 0xff);
        }
    }

    private void transform(byte[] block, int offset) {
        int[] x = new int[16];
        for (int k = 0; k < 16; k++) {
            int p = offset + k * 4;
            x[k] = (block[p] & 0xff) | (block[p + 1] & 0xff) << 8 | (block[p + 2] & 0xff) << 16
                    | (block[p + 3] & 0xff) << 24;
        }
        int a = (int) state[0];
        int b = (int) state[1];
        int c = (int) state[2];
        int d = (int) state[3];
        for (int i = 0; i < 64; i++) {
            int f;
            int g;
            if (i < 16) {
                f = (b & c) | (~b & d);
                g = i;
            } else if (i < 32) {
                f = (d & b) | (~d & c);
                g = (5 * i + 1) % 16;
            } else if (i < 48) {
                f = b ^ c ^ d;
                g = (3 * i + 5) % 16;
            } else {
                f = c ^ (b | ~d);
                g = (7 * i) % 16;
            }
            int next = d;
            d = c;
            c = b;
            b = b + Integer.rotateLeft(a + f + TABLE[i] + x[g], SHIFTS[i]);
            a = next;
        }
        state[0] = (state[0] + (a & 0xffffffffL)) & 0xffffffffL;
        state[1] = (state[1] + (b & 0xffffffffL)) & 0xffffffffL;
        state[2] = (state[2] + (c & 0xffffffffL)) & 0xffffffffL;
        state[3] = (state[3] + (d & 0xffffffffL)) & 0xffffffffL;
    }
}

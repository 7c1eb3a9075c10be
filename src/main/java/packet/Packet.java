/*
 * Builds an outgoing byte array by having a Command prepare its fields, then joining twelve parts
 * in a fixed order and wrapping the result in a Packet. The parts are a leading 1, two character
 * bytes, the timestamp, the command's type, length and body, the data type, a 0, and random filler
 * from RandomSource.
 */
package packet;

import java.security.SecureRandom;
import java.util.Arrays;

import security.RandomSource;

public final class Packet {

    public final byte[] data;

    public Packet(byte[] data) {
        this.data = data;
    }

    /**
     * str1 needs at least two characters or charAt throws. The output is always 24 bytes plus the
     * body length, so a 5-byte body gives 29 bytes.
     */
    public static Packet build(String str1, long timestamp, Command cmd, short dataType, PrinterProtocol printerProtocol) throws Exception {
        SecureRandom rng = RandomSource.random;

        // Only the low byte of each character is kept, so characters above 255 lose their high
        // bits.
        byte maskedChar0 = (byte) (str1.charAt(0) & 0xff);
        byte maskedChar1 = (byte) (str1.charAt(1) & 0xff);

        // Little-endian: the lowest timestamp byte comes first.
        byte[] timeParts = new byte[]{
                (byte) timestamp, (byte) (timestamp >> 8), (byte) (timestamp >> 16), (byte) (timestamp >> 24),
                (byte) (timestamp >> 32), (byte) (timestamp >> 40), (byte) (timestamp >> 48), (byte) (timestamp >> 56)};

        byte[] rand2 = new byte[2];
        RandomSource.getRandom().nextBytes(rand2);

        // Must run before type, length and body are read, because prepare is what sets them.
        cmd.prepare();
        byte[] r3Arr = {cmd.type};
        byte[] r4Arr = {cmd.length};
        byte[] r5Arr = cmd.body.clone();

        byte[] dtBytes = {(byte) dataType, (byte) (dataType >> 8)};
        byte[] rand6 = new byte[2];
        RandomSource.getRandom().nextBytes(rand6);

        byte[] extraEmpty = new byte[0].clone();
        byte[] rand8 = new byte[4];
        RandomSource.getRandom().nextBytes(rand8);

        byte[][] components = {{1}, {maskedChar0, maskedChar1}, timeParts, rand2, r3Arr, r4Arr, r5Arr, dtBytes, rand6, {0}, extraEmpty, rand8};

        int totalLength = 0;
        for (int i = 0; i < 12; i++) totalLength += components[i].length;

        byte[] combined = null;
        int writeOffset = 0;
        for (int i = 0; i < 12; i++) {
            byte[] part = components[i];
            if (combined == null) {
                // The first part seeds an array already sized to the full total; each later part
                // is copied in at the running offset.
                combined = Arrays.copyOf(part, totalLength);
                writeOffset = part.length;
            } else {
                System.arraycopy(part, 0, combined, writeOffset, part.length);
                writeOffset += part.length;
            }
        }

        return new Packet(combined);
    }
}

/*
 * Turns a byte array into text by splitting it into 5-byte groups and mapping each 5-bit slice to
 * one character of the alphabet field, without padding a short last group.
 */
package codec;

import java.io.ByteArrayOutputStream;

public final class Base32Encoder {
    public String alphabet;

    public final String encode(byte[] bytes) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The group count is (length + 4) / 5, so 7 bytes give 2 groups, the second with count 2
        // and zero-filled slots.
        for (int group = 0; group < ((bytes.length + 4) / 5); group++) {
            short[] block = new short[5];
            int count = 5;
            for (int j = 0; j < 5; j++) {
                int index = (group * 5) + j;
                if (index < bytes.length) {
                    block[j] = (short) (bytes[index] & 255);
                } else {
                    block[j] = 0;
                    count--;
                }
            }
            // number of trailing output characters dropped for a partial block
            int skipped = count != 1 ? count != 2 ? count != 3 ? count != 4 ? count != 5 ? -1 : 0 : 1 : 3 : 4 : 6;
            int[] indices = new int[8];
            indices[0] = (byte) ((block[0] >> 3) & 31);
            indices[1] = (byte) (((block[1] >> 6) & 3) | ((block[0] & 7) << 2));
            indices[2] = (byte) ((block[1] >> 1) & 31);
            indices[3] = (byte) (((block[1] & 1) << 4) | ((block[2] >> 4) & 15));
            indices[4] = (byte) ((block[3] >> 7) | ((block[2] & 15) << 1));
            indices[5] = (byte) ((block[3] >> 2) & 31);
            indices[6] = (byte) ((block[4] >> 5) | ((block[3] & 3) << 3));
            indices[7] = (byte) (block[4] & 31);
            // For one leftover byte 0xFF, count is 1 and skipped is 6. indices[0] is 255 >> 3 = 31
            // and indices[1] is (255 & 7) << 2 = 28, so two characters come out. Groups of 2, 3, 4
            // and 5 bytes give 4, 5, 7 and 8 characters.
            for (int k = 0; k < 8 - skipped; k++) {
                byteArrayOutputStream.write(alphabet.charAt(indices[k]));
            }
        }
        // Each character goes through write(int), which keeps its low eight bits, and the bytes
        // are decoded with the platform default charset. An empty input gives an empty string.
        return new String(byteArrayOutputStream.toByteArray());
    }

}

/*
 * Converts a column-major image, where a byte of -1 marks a set pixel, into 1-bit print rows in
 * two passes over the same width by height grid. The first pass builds an intermediate bitmap. The
 * second reorders each row's columns into six interleaved phases and returns the result.
 */
package raster;

public class BitmapPacker {
    // Packs column-major pixels into 69-byte rows, then interleaves them into 72-byte print lines.
    public static byte[] packBitmap(byte[] data, int height, int width) {
        if (data == null) {
            return null;
        }
        // Each of the height rows takes 69 bytes, room for 552 columns, with the most significant
        // bit first. data must hold at least width times height bytes.
        byte[] packed = new byte[(height * 69)];
        int index = 0;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (data[(i * height) + j] == -1) {
                    index = (j * 69) + (i / 8);
                    packed[index] = (byte) (packed[index] | (128 >> (i % 8)));
                }
            }
        }
        // The 72 output bytes per row form six groups of 12. Within each group, columns 0 to 275
        // fill the first 6 bytes and columns 276 to 551 fill the next 6.
        byte[] after = new byte[(height * 72)];
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int b = (packed[(j * 69) + (i / 8)] & 255) & (128 >> (i % 8));
                // Column i goes to phase i % 6, whose group starts at byte 0, 48, 24, 60, 12 or 36
                // for phases 0 to 5, and it takes bit (i % 276) / 6 counted across that group.
                // Column 7 is phase 1, so it sets bit 0x40 of byte 48, and column 276 sets bit
                // 0x80 of byte 6.
                switch (i % 6) {
                    case 0:
                        if (b != 0) {
                            index = (j * 72) + ((i / 276) * 6) + (((i % 276) / 6) / 8);
                            after[index] = (byte) (after[index] | (128 >> (((i % 276) / 6) % 8)));
                            break;
                        }
                        break;
                    case 1:
                        if (b != 0) {
                            index = (j * 72) + ((i / 276) * 6) + 48 + (((i % 276) - 1) / 6 / 8);
                            after[index] = (byte) (after[index] | (128 >> (((i % 276) / 6) % 8)));
                            break;
                        }
                        break;
                    case 2:
                        if (b != 0) {
                            index = (j * 72) + ((i / 276) * 6) + 24 + (((i % 276) - 2) / 6 / 8);
                            after[index] = (byte) (after[index] | (128 >> (((i % 276) / 6) % 8)));
                            break;
                        }
                        break;
                    case 3:
                        if (b != 0) {
                            index = (j * 72) + ((i / 276) * 6) + 60 + (((i % 276) - 3) / 6 / 8);
                            after[index] = (byte) (after[index] | (128 >> (((i % 276) / 6) % 8)));
                            break;
                        }
                        break;
                    case 4:
                        if (b != 0) {
                            index = (j * 72) + ((i / 276) * 6) + 12 + (((i % 276) - 4) / 6 / 8);
                            after[index] = (byte) (after[index] | (128 >> (((i % 276) / 6) % 8)));
                            break;
                        }
                        break;
                    case 5:
                        if (b != 0) {
                            index = (j * 72) + ((i / 276) * 6) + 36 + (((i % 276) - 5) / 6 / 8);
                            after[index] = (byte) (after[index] | (128 >> (((i % 276) / 6) % 8)));
                            break;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return after;
    }
}

/*
 * Stores a width-by-height grid of bytes, read and written by x then y, and renders it as text.
 */
package ao;

import java.lang.reflect.Array;

public final class ByteMatrix {
    // Cells indexed as [y][x]
    public final byte[][] a;
    // Width
    public final int b;
    // Height
    public final int c;

    public ByteMatrix(int width, int height) {
        // Rows come first, so each row is one width-long array; a 3 by 2 matrix holds two rows of
        // three cells.
        this.a = (byte[][]) Array.newInstance(byte.class, height, width);
        this.b = width;
        this.c = height;
    }

    public final byte a(int x, int y) {
        return this.a[y][x];
    }

    /**
     * The cast keeps only the low eight bits, so 256 is stored as 0.
     */
    public final void b(int x, int y, int value) {
        this.a[y][x] = (byte) value;
    }

    public final void c(int x, int y, boolean value) {
        this.a[y][x] = value ? (byte) 1 : (byte) 0;
    }

    @Override
    public final String toString() {
        // Each cell prints as two characters, and each row ends with a newline.
        StringBuilder result = new StringBuilder((this.b * 2 * this.c) + 2);
        for (int y = 0; y < this.c; y++) {
            byte[] bytesY = this.a[y];
            for (int x = 0; x < this.b; x++) {
                // Any cell other than 0 or 1, such as -1, prints as two blanks.
                switch (bytesY[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}

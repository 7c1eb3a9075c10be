/*
 * Converts color components between sRGB and linear light, blends ARGB colors in linear space, and
 * scores a byte grid for runs of equal cells.
 */
package ao;

public final class d {
    // sRGB component to linear
    public static float a(float component) {
        // Up to the 0.04045 threshold the curve is linear; above it the component is offset,
        // scaled and raised to 2.4, so 1.0 maps to 1.0.
        return component <= 0.04045F ? component / 12.92f : (float) Math.pow((component + 0.055f) / 1.055f, 2.4f);
    }

    // Linear component to sRGB
    public static float b(float component) {
        // Inverse curve: the exponent is 1/2.4 in float precision, and the constants are 1.055 and
        // 0.055 widened from float.
        return component <= 0.0031308F ? component * 12.92f : (float) ((Math.pow(component, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }

    // Penalty for runs of five or more equal cells along rows or columns
    public static int c(ByteMatrix matrix, boolean isHorizontal) {
        int innerEnd = matrix.b;
        int outerEnd = matrix.c;
        if (!isHorizontal) {
            innerEnd = matrix.c;
            outerEnd = matrix.b;
        }
        byte[][] bytes = matrix.a;
        int penalty = 0;
        for (int y = 0; y < outerEnd; y++) {
            // With -1 and a length of zero, the first cell always ends up in a run of length one,
            // whatever its value.
            byte curr = -1;
            int runLength = 0;
            for (int x = 0; x < innerEnd; x++) {
                byte value = isHorizontal ? bytes[y][x] : bytes[x][y];
                if (value == curr) {
                    runLength++;
                } else {
                    if (runLength >= 5) {
                        // A run of seven scores 7 - 5 + 3 = 5; shorter runs than five add nothing.
                        penalty += runLength - 5 + 3;
                    }
                    curr = value;
                    runLength = 1;
                }
            }
            // A run reaching the end of the line is scored here, since no differing cell closed
            // it.
            if (runLength >= 5) {
                penalty += (runLength - 5) + 3;
            }
        }
        return penalty;
    }

    // Blends two ARGB colors in linear color space
    public static int d(float ratio, int color1, int color2) {
        if (color1 == color2) {
            return color1;
        }
        float alpha1 = ((color1 >> 24) & 255) / 255.0f;
        float r1 = a(((color1 >> 16) & 255) / 255.0f);
        float g1 = a(((color1 >> 8) & 255) / 255.0f);
        float b1 = a((color1 & 255) / 255.0f);
        float alpha2 = ((color2 >> 24) & 255) / 255.0f;
        float r2 = a(((color2 >> 16) & 255) / 255.0f);
        float g2 = a(((color2 >> 8) & 255) / 255.0f);
        float b2 = a((color2 & 255) / 255.0f);
        float alpha = androidx.appcompat.graphics.drawable.LinearInterpolation.b(alpha2, alpha1, ratio, alpha1);
        float r = androidx.appcompat.graphics.drawable.LinearInterpolation.b(r2, r1, ratio, r1);
        float g = androidx.appcompat.graphics.drawable.LinearInterpolation.b(g2, g1, ratio, g1);
        float b = androidx.appcompat.graphics.drawable.LinearInterpolation.b(b2, b1, ratio, b1);
        // Alpha is blended without the gamma curve; each channel is rounded back to 0-255 and
        // shifted into ARGB order.
        return Math.round(b(b) * 255.0f) | (Math.round(b(r) * 255.0f) << 16) | (Math.round(255.0f * alpha) << 24) | (Math.round(b(g) * 255.0f) << 8);
    }
}

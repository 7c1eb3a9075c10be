package com.syronix.util;

/**
 * Turns an NV21 camera frame upright: the back camera's frames by 90 degrees clockwise, the front
 * camera's by 90 degrees counter-clockwise. The result is height x width.
 */
public final class YuvUtil {
    private YuvUtil() {
    }

    public static byte[] rotateBack(byte[] data, int width, int height) {
        return rotate(data, width, height, true);
    }

    public static byte[] rotateFront(byte[] data, int width, int height) {
        return rotate(data, width, height, false);
    }

    private static byte[] rotate(byte[] data, int width, int height, boolean clockwise) {
        int frame = width * height;
        byte[] out = new byte[frame * 3 / 2];
        int i = 0;
        // Y plane: the new row r is old column c
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int sx = clockwise ? x : width - 1 - x;
                int sy = clockwise ? height - 1 - y : y;
                out[i++] = data[sy * width + sx];
            }
        }
        // VU plane: pairs of bytes on a half-size grid
        for (int x = 0; x < width; x += 2) {
            for (int y = 0; y < height / 2; y++) {
                int sx = clockwise ? x : width - 2 - x;
                int sy = clockwise ? height / 2 - 1 - y : y;
                int src = frame + sy * width + sx;
                out[i++] = data[src];
                out[i++] = data[src + 1];
            }
        }
        return out;
    }
}

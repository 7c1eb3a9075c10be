// Replacement for the sport AI SDK's frame converter (a native library, not in this build): it
// turns an NV21 camera frame into RGB bytes, scaled to the given width and turned by the given
// rotation, as the model input.
package com.syronix.ai;

public final class ZybImageProcessor {
    private final int srcWidth;
    private final int srcHeight;
    private final int rotation;
    private final int scaledWidth;
    private final int scaledHeight;

    /** Frames of srcWidth × srcHeight are scaled to dstWidth wide (keeping the aspect) and turned by rotation degrees. */
    public ZybImageProcessor(int srcWidth, int srcHeight, int dstWidth, int rotation) {
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        this.rotation = ((rotation % 360) + 360) % 360;
        this.scaledWidth = Math.max(1, Math.min(dstWidth, srcWidth));
        this.scaledHeight = Math.max(1, srcHeight * this.scaledWidth / Math.max(1, srcWidth));
    }

    public int getDestWidth() {
        return rotation == 90 || rotation == 270 ? scaledHeight : scaledWidth;
    }

    public int getDestHeight() {
        return rotation == 90 || rotation == 270 ? scaledWidth : scaledHeight;
    }

    /** The frame as RGB bytes (three a pixel, rows of getDestWidth()). */
    public byte[] process(byte[] nv21) {
        int dstWidth = getDestWidth();
        int dstHeight = getDestHeight();
        byte[] rgb = new byte[dstWidth * dstHeight * 3];
        int frameSize = srcWidth * srcHeight;
        for (int y = 0; y < scaledHeight; y++) {
            int sy = y * srcHeight / scaledHeight;
            for (int x = 0; x < scaledWidth; x++) {
                int sx = x * srcWidth / scaledWidth;
                int luma = (nv21[sy * srcWidth + sx] & 0xff) - 16;
                int uvIndex = frameSize + (sy >> 1) * srcWidth + (sx & ~1);
                int v = (nv21[uvIndex] & 0xff) - 128;
                int u = (nv21[uvIndex + 1] & 0xff) - 128;
                int c = Math.max(0, luma) * 1192;
                int r = clamp((c + 1634 * v) >> 10);
                int g = clamp((c - 833 * v - 400 * u) >> 10);
                int b = clamp((c + 2066 * u) >> 10);
                int dx;
                int dy;
                switch (rotation) {
                    case 90:
                        dx = scaledHeight - 1 - y;
                        dy = x;
                        break;
                    case 180:
                        dx = scaledWidth - 1 - x;
                        dy = scaledHeight - 1 - y;
                        break;
                    case 270:
                        dx = y;
                        dy = scaledWidth - 1 - x;
                        break;
                    default:
                        dx = x;
                        dy = y;
                        break;
                }
                int out = (dy * dstWidth + dx) * 3;
                rgb[out] = (byte) r;
                rgb[out + 1] = (byte) g;
                rgb[out + 2] = (byte) b;
            }
        }
        return rgb;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}

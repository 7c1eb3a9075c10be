/*
 * Converts an Android bitmap into a small ARGB_8888 image flattened onto white: either a 96×96
 * square, or an image at most 160 wide and 64 high that keeps the source aspect ratio. Each public
 * entry point validates the source and hands it to a preprocess method. That method composites
 * onto white, resizes in two passes, composites the result again, and recycles the intermediate
 * bitmaps it created. resize copies pixels into int arrays and chooses area averaging (using
 * AxisSamples weights) or bilinear interpolation. Every static method first passes its arguments
 * to PatchProxy.proxy and, when the result reports isSupported, returns that result instead of
 * running its own body.
 */
package com.dradenor.imageresizetools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 图片尺寸处理主类
 * <p>
 * 两种图片缩放模式:
 * <code>
 * resizeH64(bitmap)
 * </code>: 先等比例缩放到高 256
 * <code>
 * resizeBitmapForChinese(bitmap)
 * </code>: 先缩放到 256×256
 */
public final class ResizeBitmap {
    /**
     * Height of the first pass in both modes, and also its width in the Chinese mode.
     */
    private static final int FIRST_PASS_SIZE = 256;
    private static final int CHINESE_INPUT_SIZE = 96;
    private static final int MATH_INPUT_HEIGHT = 64;
    private static final int MATH_INPUT_WIDTH = 160;
    /**
     * Cap on the pixel count of any single int buffer: 16,777,216 pixels, or 64 MiB at 4 bytes per
     * pixel. It stays below Integer.MAX_VALUE, so the (int) casts of checked counts in resize are
     * exact.
     */
    private static final long MAX_ARRAY_PIXELS = 16L * 1024L * 1024L;
    /**
     * Handed to every PatchProxy.proxy call in this class and never assigned here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ResizeBitmap() {
    }

    /**
     * Resize source pixels into an existing target buffer.
     */
    private static void areaResize(
            int[] src,
            int srcWidth,
            int srcHeight,
            int[] dst,
            int dstWidth,
            int dstHeight
    ) {
        // Box-filter resampling: each target pixel is the mean of every source pixel its footprint
        // overlaps, weighted by the product of the x and y overlap lengths. Dividing by weightSum
        // normalises the sum, so clipped edge cells still average correctly.
        if (PatchProxy.proxy(new Object[]{src, new Integer(srcWidth), new Integer(srcHeight), dst, new Integer(dstWidth), new Integer(dstHeight)}, null, changeQuickRedirect, true, 44736, new Class[]{int[].class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Weights depend only on the axis sizes, so they are computed once per axis rather than
        // per pixel.
        AxisSamples xSamples = AxisSamples.create(srcWidth, dstWidth);
        AxisSamples ySamples = AxisSamples.create(srcHeight, dstHeight);

        for (int y = 0; y < dstHeight; y++) {
            int dstIndex = y * dstWidth;
            for (int x = 0; x < dstWidth; x++) {
                double a = 0.0;
                double r = 0.0;
                double g = 0.0;
                double b = 0.0;
                double weightSum = 0.0;
                double[] xWeights = xSamples.weights[x];
                double[] yWeights = ySamples.weights[y];

                for (int sy = ySamples.starts[y]; sy <= ySamples.ends[y]; sy++) {
                    // Weight arrays are indexed from zero, so the source index is offset by the
                    // start of its range.
                    double wy = yWeights[sy - ySamples.starts[y]];
                    int srcRow = sy * srcWidth;
                    for (int sx = xSamples.starts[x]; sx <= xSamples.ends[x]; sx++) {
                        double w = xWeights[sx - xSamples.starts[x]] * wy;
                        int pixel = src[srcRow + sx];
                        a += Color.alpha(pixel) * w;
                        r += Color.red(pixel) * w;
                        g += Color.green(pixel) * w;
                        b += Color.blue(pixel) * w;
                        weightSum += w;
                    }
                }
                // Example 4 to 2 pixels wide, one row: target 0 covers sources 0 and 1 with weight
                // 1 each, so a red of 100 and 200 averages to 150.
                dst[dstIndex + x] = Color.argb(
                        roundChannel(a / weightSum),
                        roundChannel(r / weightSum),
                        roundChannel(g / weightSum),
                        roundChannel(b / weightSum)
                );
            }
        }
    }

    /**
     * Resize source pixels into an existing target buffer.
     */
    private static void bilinearResize(
            int[] src,
            int srcWidth,
            int srcHeight,
            int[] dst,
            int dstWidth,
            int dstHeight
    ) {
        // Maps target pixel centres onto source coordinates with (i + 0.5) * scale - 0.5, clamped
        // at 0. Example, 2 rows to 4: scaleY 0.5 gives sourceY 0, 0.25, 0.75 and 1.25 for y =
        // 0..3.
        if (PatchProxy.proxy(new Object[]{src, new Integer(srcWidth), new Integer(srcHeight), dst, new Integer(dstWidth), new Integer(dstHeight)}, null, changeQuickRedirect, true, 44737, new Class[]{int[].class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        double scaleX = (double) srcWidth / (double) dstWidth;
        double scaleY = (double) srcHeight / (double) dstHeight;

        for (int y = 0; y < dstHeight; y++) {
            double sourceY = Math.max(0.0, (y + 0.5) * scaleY - 0.5);
            int y0 = clamp((int) Math.floor(sourceY), 0, srcHeight - 1);
            // On the last source row y1 is clamped to y0, so for y = 3 in the example above both
            // rows are row 1 and the bottom row is copied rather than read past the end.
            int y1 = clamp(y0 + 1, 0, srcHeight - 1);
            // Fractional part in [0, 1) that weights row y1 against row y0; sourceY is never
            // negative, so floor gives the fractional part directly.
            double dy = Math.max(0.0, sourceY - (int) Math.floor(sourceY));

            for (int x = 0; x < dstWidth; x++) {
                double sourceX = Math.max(0.0, (x + 0.5) * scaleX - 0.5);
                int x0 = clamp((int) Math.floor(sourceX), 0, srcWidth - 1);
                int x1 = clamp(x0 + 1, 0, srcWidth - 1);
                double dx = Math.max(0.0, sourceX - (int) Math.floor(sourceX));

                int p00 = src[y0 * srcWidth + x0];
                int p01 = src[y0 * srcWidth + x1];
                int p10 = src[y1 * srcWidth + x0];
                int p11 = src[y1 * srcWidth + x1];

                // Shifts 24, 16, 8 and 0 select the alpha, red, green and blue bytes of the packed
                // ARGB int.
                dst[y * dstWidth + x] = Color.argb(
                        interpolate(p00, p01, p10, p11, dx, dy, 24),
                        interpolate(p00, p01, p10, p11, dx, dy, 16),
                        interpolate(p00, p01, p10, p11, dx, dy, 8),
                        interpolate(p00, p01, p10, p11, dx, dy, 0)
                );
            }
        }
    }

    private static long checkedPixelCount(int width, int height, String label) {
        // Multiplies in long, so the count cannot wrap as an int product could. Zero or negative
        // sides and products above MAX_ARRAY_PIXELS throw, and label only names the buffer in the
        // message.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), label}, null, changeQuickRedirect, true, 44734, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Long.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Long) patchProxyResult.result).longValue();
        }
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException(label + " has invalid dimensions");
        }
        long count = (long) width * (long) height;
        if (count > MAX_ARRAY_PIXELS) {
            throw new IllegalArgumentException(label + " is too large: " + width + "x" + height);
        }
        return count;
    }

    private static int checkedRoundedDimension(double value, String label) {
        // Rejects non-finite values and values outside [1, Integer.MAX_VALUE] before rounding.
        // Math.rint rounds halves to even (2.5 becomes 2, 3.5 becomes 4), and the second range
        // check guards the rounded result. Example: a 400×300 source gives a first-pass width of
        // 341.33, which becomes 341.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Double(value), label}, null, changeQuickRedirect, true, 44732, new Class[]{Double.TYPE, String.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        if (Double.isInfinite(value) || Double.isNaN(value) || value < 1.0 || value > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(label + " is invalid: " + value);
        }
        long rounded = Math.round(Math.rint(value));
        if (rounded < 1 || rounded > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(label + " is out of range: " + value);
        }
        return (int) rounded;
    }

    private static int clamp(int value, int min, int max) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(value), new Integer(min), new Integer(max)}, null, changeQuickRedirect, true, 44740, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // Returns min when value is below it and max when above. If min exceeds max, min wins.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Composite the bitmap onto a white background.
     */
    private static Bitmap compositeOnWhite(Bitmap src) {
        // Returns a new ARGB_8888 bitmap of the same size filled with white, with the source drawn
        // at the origin using a null paint. Transparent pixels therefore come out white and the
        // result is opaque. The caller owns the returned bitmap.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 44730, new Class[]{Bitmap.class}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(src, 0, 0, null);
        return out;
    }

    private static int interpolate(int p00, int p01, int p10, int p11, double dx, double dy, int shift) {
        // Extracts one 8-bit channel from each neighbour with an unsigned shift and mask, blends
        // horizontally along the top and bottom rows by dx, then vertically by dy. Example:
        // channel values 0, 100, 200 and 100 with dx 0.25 and dy 0.5 give top 25, bottom 175,
        // result 100.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(p00), new Integer(p01), new Integer(p10), new Integer(p11), new Double(dx), new Double(dy), new Integer(shift)}, null, changeQuickRedirect, true, 44738, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Double.TYPE, Double.TYPE, Integer.TYPE}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        int a = (p00 >>> shift) & 255;
        int b = (p01 >>> shift) & 255;
        int c = (p10 >>> shift) & 255;
        int d = (p11 >>> shift) & 255;
        double top = a + (b - a) * dx;
        double bottom = c + (d - c) * dx;
        return roundChannel(top + (bottom - top) * dy);
    }

    /**
     * Chinese preprocessing: resize to 256×256, then to 96×96.
     */
    private static Bitmap preprocessChinese(Bitmap bitmap) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 44729, new Class[]{Bitmap.class}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        // Checks that the source and first-pass buffers fit before any bitmap is allocated.
        // Compositing happens before resizing so transparent pixels are averaged as white.
        validateAllocation(bitmap.getWidth(), bitmap.getHeight(), FIRST_PASS_SIZE, FIRST_PASS_SIZE);
        Bitmap composed = null;
        Bitmap resized = null;
        Bitmap output = null;
        try {
            composed = compositeOnWhite(bitmap);
            resized = resize(composed, FIRST_PASS_SIZE, FIRST_PASS_SIZE);
            // The second pass is always 256×256 to 96×96, but it is still checked against the heap
            // headroom at that moment.
            validateAllocation(FIRST_PASS_SIZE, FIRST_PASS_SIZE, CHINESE_INPUT_SIZE, CHINESE_INPUT_SIZE);
            output = resize(resized, CHINESE_INPUT_SIZE, CHINESE_INPUT_SIZE);
            // The final composite is a fresh bitmap, distinct from output, so output can be
            // recycled below while the returned bitmap survives.
            return compositeOnWhite(output);
        } finally {
            // Runs on success and on failure, recycling whichever intermediates exist. Each call
            // lists the caller's bitmap and later intermediates as retained, so the input is never
            // recycled and a bitmap shared between variables is not recycled twice.
            recycleOwned(output, bitmap);
            recycleOwned(resized, bitmap, output);
            recycleOwned(composed, bitmap, resized, output);
        }
    }

    /**
     * Math preprocessing: resize to height 256 keeping the aspect ratio, then fit into 160×64.
     */
    private static Bitmap preprocessMath(Bitmap bitmap, int firstWidth) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bitmap, new Integer(firstWidth)}, null, changeQuickRedirect, true, 44728, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        // firstWidth comes from resizeH64 and is already rounded and at least 1.
        validateAllocation(bitmap.getWidth(), bitmap.getHeight(), firstWidth, FIRST_PASS_SIZE);
        Bitmap composed = null;
        Bitmap firstResized = null;
        Bitmap output = null;
        try {
            composed = compositeOnWhite(bitmap);
            firstResized = resize(composed, firstWidth, FIRST_PASS_SIZE);
            // Width at height 64 that keeps the first-pass aspect ratio, rounded up. Example: a
            // 400×300 source gives a first pass of 341×256, and 341 / 256 * 64 = 85.25 rounds up
            // to 86.
            double scaledWidth = Math.ceil((double) firstResized.getWidth() / firstResized.getHeight() * MATH_INPUT_HEIGHT);
            double scaledHeight = MATH_INPUT_HEIGHT;
            int targetWidth;
            int targetHeight;
            // Narrow images keep height 64 at their scaled width, for example 86×64. Wider ones
            // are capped at width 160 and shrunk in height. Example: a 1200×200 source gives a
            // first pass of 1536×256 and a scaledWidth of 384, so the height is ceil(160 / 384 *
            // 64) = 27 and the output is 160×27.
            if (MATH_INPUT_WIDTH >= scaledWidth) {
                targetWidth = checkedRoundedDimension(scaledWidth, "math output width");
                targetHeight = MATH_INPUT_HEIGHT;
            } else {
                targetWidth = MATH_INPUT_WIDTH;
                targetHeight = checkedRoundedDimension(
                        Math.ceil((double) MATH_INPUT_WIDTH / scaledWidth * scaledHeight),
                        "math output height"
                );
            }
            validateAllocation(firstResized.getWidth(), firstResized.getHeight(), targetWidth, targetHeight);
            output = resize(firstResized, targetWidth, targetHeight);
            return compositeOnWhite(output);
        } finally {
            // Same release order and retained lists as in preprocessChinese.
            recycleOwned(output, bitmap);
            recycleOwned(firstResized, bitmap, output);
            recycleOwned(composed, bitmap, firstResized, output);
        }
    }

    private static void recycleOwned(Bitmap bitmap, Bitmap... retained) {
        // Does nothing for null or already recycled bitmaps. Retained bitmaps are matched by
        // identity, not by equals.
        if (PatchProxy.proxy(new Object[]{bitmap, retained}, null, changeQuickRedirect, true, 44741, new Class[]{Bitmap.class, Bitmap[].class}, Void.TYPE).isSupported || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        for (Bitmap keep : retained) {
            if (bitmap == keep) {
                return;
            }
        }
        bitmap.recycle();
    }

    /**
     * Resize to exact target size. Uses bilinear interpolation when neither side shrinks,
     * area resampling otherwise.
     *
     * @param source source bitmap
     * @param width target width
     * @param height target height
     * @return resized bitmap with exact target dimensions
     */
    private static Bitmap resize(Bitmap source, int width, int height) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 44735, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // Both counts are capped at MAX_ARRAY_PIXELS, so the casts to int cannot truncate.
        int[] sourcePixels = new int[(int) checkedPixelCount(sourceWidth, sourceHeight, "source array")];
        int[] targetPixels = new int[(int) checkedPixelCount(width, height, "target array")];
        // Stride equals width, so pixels are row-major with index y * width + x, the layout both
        // resamplers expect.
        source.getPixels(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        // Area resampling is chosen if either side shrinks, even if the other grows. AxisSamples
        // handles an enlarged axis as well, for example 2 to 4 gives target 1 the range 0.5 to 1.0
        // over source 0 alone.
        if (width < sourceWidth || height < sourceHeight) {
            areaResize(sourcePixels, sourceWidth, sourceHeight, targetPixels, width, height);
        } else {
            bilinearResize(sourcePixels, sourceWidth, sourceHeight, targetPixels, width, height);
        }

        // setPixels writes the same row-major layout back into a new ARGB_8888 bitmap of exactly
        // width × height.
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(targetPixels, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * 中文预处理：先缩放到 256×256，再缩放到 96×96，
     * 然后合成到白色背景上返回位图。
     *
     * @param bitmap 原始 Bitmap
     * @return 缩放后的方图 (96×96)
     */
    public static Bitmap resizeBitmapForChinese(Bitmap bitmap) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 44727, new Class[]{Bitmap.class}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        // Null, recycled, empty and oversized sources are rejected here, before any pixels are
        // read.
        validateSource(bitmap);
        return preprocessChinese(bitmap);
    }

    /**
     * 数学公式预处理：先等比例缩放到 256 高，再等比例缩放到 160×64 以内，
     * 然后合成到白色背景上返回位图。
     *
     * @param bitmap 原始 Bitmap
     * @return 缩放后的图像 (宽≤160 且 高≤64)
     */
    public static Bitmap resizeH64(Bitmap bitmap) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 44726, new Class[]{Bitmap.class}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        validateSource(bitmap);
        // Width at height 256 that keeps the aspect ratio, raised to at least 1 for very tall
        // sources. Example: 1×1000 gives 0.256, which becomes 1. The height is known to be
        // positive after validateSource, so the division is safe.
        double scaledWidth = Math.max(1.0, (double) bitmap.getWidth() * FIRST_PASS_SIZE / bitmap.getHeight());
        return preprocessMath(bitmap, checkedRoundedDimension(scaledWidth, "math first-pass width"));
    }

    private static int roundChannel(double value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Double(value)}, null, changeQuickRedirect, true, 44739, new Class[]{Double.TYPE}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // Math.round rounds halves up, and the clamp absorbs floating-point drift just outside
        // 0..255.
        return clamp((int) Math.round(value), 0, 255);
    }

    private static void validateAllocation(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(sourceWidth), new Integer(sourceHeight), new Integer(targetWidth), new Integer(targetHeight)}, null, changeQuickRedirect, true, 44733, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both counts are bounded, and out-of-range dimensions throw before any memory is
        // measured.
        long sourcePixels = checkedPixelCount(sourceWidth, sourceHeight, "source array");
        long targetPixels = checkedPixelCount(targetWidth, targetHeight, "target array");
        long pixels;
        long bytes;
        try {
            // Four bytes per int pixel. Example: 1000×1000 to 256×256 needs 1,065,536 pixels, or
            // 4,262,144 bytes.
            pixels = Math.addExact(sourcePixels, targetPixels);
            bytes = Math.multiplyExact(pixels, 4L);
        } catch (ArithmeticException e) {
            throw new IllegalArgumentException("resize allocation overflows", e);
        }
        Runtime runtime = Runtime.getRuntime();
        // Heap headroom is the maximum heap size minus the memory currently in use. If this comes
        // out negative it is treated as zero, so any request fails.
        long available = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
        if (bytes > Math.max(0L, available)) {
            throw new IllegalArgumentException("insufficient memory for resize arrays: " + bytes);
        }
    }

    private static void validateSource(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 44731, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("source == null");
        }
        if (bitmap.isRecycled()) {
            throw new IllegalArgumentException("source is recycled");
        }
        // Called only for its exception, so the returned count is discarded.
        checkedPixelCount(bitmap.getWidth(), bitmap.getHeight(), "source");
    }

    /**
     * Precomputed sampling for one axis: for each target index, an inclusive range of source
     * indices and the length each source cell overlaps the target footprint. areaResize reads the
     * package-private fields directly.
     */
    public static final class AxisSamples {
        public static ChangeQuickRedirect changeQuickRedirect;
        final int[] starts;
        final int[] ends;
        final double[][] weights;

        private AxisSamples(int[] starts, int[] ends, double[][] weights) {
            this.starts = starts;
            this.ends = ends;
            this.weights = weights;
        }

        public static AxisSamples create(int sourceSize, int targetSize) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(sourceSize), new Integer(targetSize)}, null, changeQuickRedirect, true, 44742, new Class[]{Integer.TYPE, Integer.TYPE}, AxisSamples.class);
            if (patchProxyResult.isSupported) {
                return (AxisSamples) patchProxyResult.result;
            }
            // Target i covers source coordinates from i * scale to (i + 1) * scale. Example: 5 to
            // 2 gives scale 2.5, so target 0 takes sources 0..2 with weights 1, 1 and 0.5, and
            // target 1 takes sources 2..4 with weights 0.5, 1 and 1.
            double scale = (double) sourceSize / targetSize;
            int[] starts = new int[targetSize];
            int[] ends = new int[targetSize];
            double[][] weights = new double[targetSize][];
            for (int target = 0; target < targetSize; target++) {
                double start = target * scale;
                double end = (target + 1) * scale;
                int first = (int) Math.floor(start);
                // The upper index is capped at the last source cell, so floating-point error in
                // end cannot index past the array.
                int last = Math.min(sourceSize - 1, (int) Math.ceil(end) - 1);
                starts[target] = first;
                ends[target] = last;
                double[] sourceWeights = new double[last - first + 1];
                for (int source = first; source <= last; source++) {
                    // Overlap of source cell [source, source + 1) with the target footprint. An
                    // unclipped footprint's weights sum to scale.
                    sourceWeights[source - first] = Math.min(end, source + 1.0) - Math.max(start, source);
                }
                weights[target] = sourceWeights;
            }
            return new AxisSamples(starts, ends, weights);
        }
    }
}

package com.baidu.homework.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap decoding within size limits, compression and saving. Decoding samples down by powers of
 * two so the result stays within the bounds asked for; a decode that runs out of memory is retried
 * at half the size.
 */
public class BitmapUtils2 {
    protected BitmapUtils2() {
    }

    /**
     * The app's image cache folder, where downloaded bitmaps and their bundles are kept: the same
     * "image" folder as DirectoryManager's IMAGE type (under the external files folder, else the
     * internal one), found from the given context; created if missing.
     */
    public static File getBitmapCacheDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "image");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The length along the first axis that fits maxSize by maxOther keeping size:other. */
    public static int getScaledSize(int maxSize, int maxOther, int size, int other) {
        return bitmaps.BitmapUtils2.computeTargetSize(maxSize, maxOther, size, other);
    }

    /** The image's width and height from its header; -1, -1 when it cannot be read. */
    public static Point getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Point(options.outWidth, options.outHeight);
    }

    public static Point getImageSize(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (data != null) {
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } else {
            options.outWidth = -1;
            options.outHeight = -1;
        }
        return new Point(options.outWidth, options.outHeight);
    }

    /** The power-of-two sample size that brings width by height within maxWidth by maxHeight. */
    private static int sampleFor(int width, int height, int maxWidth, int maxHeight) {
        int sample = 1;
        if (maxWidth <= 0 && maxHeight <= 0) {
            return sample;
        }
        while ((maxWidth > 0 && (width + sample - 1) / sample > maxWidth) || (maxHeight > 0 && (height + sample - 1) / sample > maxHeight)) {
            sample *= 2;
        }
        return sample;
    }

    /** The power-of-two sample size that brings width times height within maxPixels. */
    private static int sampleForPixels(int width, int height, long maxPixels) {
        int sample = 1;
        while (maxPixels > 0 && (long) (width / sample) * (height / sample) > maxPixels) {
            sample *= 2;
        }
        return sample;
    }

    /** Decodes with the options given; out of memory, retries with double the sample size up to maxSample. */
    public static Bitmap decodeFile(String path, BitmapFactory.Options options, int maxSample) {
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        int sample = Math.max(1, options.inSampleSize);
        while (true) {
            options.inSampleSize = sample;
            try {
                return BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                sample *= 2;
                if (sample > maxSample) {
                    return null;
                }
            }
        }
    }

    /** Decodes the file with at most maxPixels pixels. */
    public static Bitmap decodeFile(File file, long maxPixels) {
        if (file == null || !file.exists()) {
            return null;
        }
        Point size = getImageSize(file.getAbsolutePath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleForPixels(size.x, size.y, maxPixels);
        return decodeFile(file.getAbsolutePath(), options, 64);
    }

    /** Decodes the file within maxWidth by maxHeight (0 leaves a side free) in the config given. */
    public static Bitmap decodeFile(File file, int maxWidth, int maxHeight, Bitmap.Config config) {
        if (file == null || !file.exists()) {
            return null;
        }
        Point size = getImageSize(file.getAbsolutePath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleFor(size.x, size.y, maxWidth, maxHeight);
        if (config != null) {
            options.inPreferredConfig = config;
        }
        return decodeFile(file.getAbsolutePath(), options, 64);
    }

    public static Bitmap decodeFile(String path, int maxWidth, int maxHeight, Bitmap.Config config) {
        return path == null ? null : decodeFile(new File(path), maxWidth, maxHeight, config);
    }

    public static Bitmap decodeScaledBitmap(File file, int maxWidth, int maxHeight) {
        return decodeFile(file, maxWidth, maxHeight, null);
    }

    /** Decodes image bytes within maxWidth by maxHeight. */
    public static Bitmap decodeBitmapSized(byte[] data, int maxWidth, int maxHeight) {
        if (data == null) {
            return null;
        }
        Point size = getImageSize(data);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleFor(size.x, size.y, maxWidth, maxHeight);
        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (OutOfMemoryError e) {
            options.inSampleSize *= 2;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
    }

    /** Decodes image bytes no wider than width. */
    public static Bitmap decodeScaledBitmap(int width, byte[] data) {
        return decodeBitmapSized(data, width, 0);
    }

    /** Decodes a drawable resource within width by height. */
    public static Bitmap decodeResource(Context context, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleFor(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (OutOfMemoryError e) {
            options.inSampleSize *= 2;
            return BitmapFactory.decodeResource(context.getResources(), resId, options);
        }
    }

    public static Bitmap decodeResource(Context context, int resId) { return decodeResource(context, resId, 0, 0); }

    /** JPEG bytes at the quality given (0-100); null for a null bitmap. */
    public static byte[] compressToBytes(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** Writes the bitmap as JPEG, creating the parent folder; false when it could not be written. */
    public static boolean saveBitmap(Bitmap bitmap, File file, int quality) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return written;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The bitmap cut down to the box that holds every pixel not of edgeColor; null if all are. */
    public static Bitmap removeEdge(Bitmap bitmap, int edgeColor) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitmap.getPixel(x, y) != edgeColor) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}

/*
 * Bitmap helpers for a camera feature: cropping a bitmap to a path-shaped mask with optional
 * rotation, decoding files or byte arrays down-sampled toward a size limit, and writing a bitmap
 * to a file. Every method except getResizedDimension first passes its arguments to PatchProxy, and
 * when the returned result reports isSupported, that result (or nothing) is used and the body is
 * skipped. Decoding runs in two passes: a bounds-only decode gives the source size,
 * getResizedDimension fits it into the limits, and findBestSampleSize turns the ratio into a
 * power-of-two sample size for the real decode. clipPathShape uses clipPath to mask and
 * getBitmapByMatrix to rotate.
 */
package com.dradenor.camera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    private static final int MAX_CROP_LOOP = 8;
    /**
     * Static hook read by each PatchProxy.proxy call in this class; each call also passes its own
     * distinct number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Prepares a canvas and paint so that a bitmap drawn next keeps only the pixels covered by the
     * path: the path is painted first, then the paint switches to SRC_IN, which keeps later source
     * pixels only where the destination already has coverage. With inverse, INVERSE_EVEN_ODD fills
     * everything outside the path, so the kept region is the complement. On return the path's fill
     * type is EVEN_ODD whatever it was before, and the paint keeps the SRC_IN mode.
     */
    public static void clipPath(Canvas canvas, Path path, Paint paint, boolean inverse) {
        if (PatchProxy.proxy(new Object[]{canvas, path, paint, new Byte(inverse ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 43492, new Class[]{Canvas.class, Path.class, Paint.class, Boolean.TYPE}, Void.TYPE).isSupported || canvas == null || path == null) {
            return;
        }
        if (inverse) {
            path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        }
        paint.setAntiAlias(true);
        // Flag value 3 combines Paint.ANTI_ALIAS_FLAG (1) and FILTER_BITMAP_FLAG (2), smoothing
        // both the mask edge and the scaled bitmap.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        path.setFillType(Path.FillType.EVEN_ODD);
    }

    /**
     * Returns a new ARGB_8888 bitmap sized to the path's bounds (or to the whole source if path is
     * null), filled with the matching region of the source, masked by the path, then rotated by
     * rotation degrees. Returns null for a null or recycled bitmap or when the bounds truncate to
     * zero width or height.
     */
    public static Bitmap clipPathShape(Bitmap bitmap, Path path, int rotation, boolean centerCrop, boolean offsetToOrigin, boolean inverseFill) {
        Object[] args = {bitmap, path, new Integer(rotation), new Byte(centerCrop ? (byte) 1 : (byte) 0), new Byte(offsetToOrigin ? (byte) 1 : (byte) 0), new Byte(inverseFill ? (byte) 1 : (byte) 0)};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 43491, new Class[]{Bitmap.class, Path.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        RectF rectF = new RectF();
        int targetWidth = width;
        int targetHeight = height;
        if (path != null) {
            path.computeBounds(rectF, true);
            // The casts truncate, so bounds 10.7 wide give a 10-pixel target, and bounds under 1
            // pixel lead to the null return below.
            targetWidth = (int) rectF.width();
            targetHeight = (int) rectF.height();
            // Moves the mask to (0,0) of the new bitmap. The offset is undone before a bitmap is
            // returned.
            if (offsetToOrigin) {
                path.offset(-rectF.left, -rectF.top);
            }
        }
        if (targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }
        Bitmap createBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Bitmap result = createBitmap;
        Canvas canvas = new Canvas(createBitmap);
        Rect rect = new Rect();
        // Example: a 1000x800 source with path bounds (100,50)-(400,350) gives a 300x300 target;
        // centerCrop takes source rect (350,250)-(650,550) from the middle, otherwise
        // (100,50)-(400,350) under the path itself. With no path, rectF stays empty, so the
        // non-centred branch takes the whole source from (0,0).
        if (centerCrop) {
            int left = (width - targetWidth) / 2;
            int top = (height - targetHeight) / 2;
            rect.set(left, top, left + targetWidth, top + targetHeight);
        } else {
            float boundsLeft = rectF.left;
            float boundsTop = rectF.top;
            rect.set((int) boundsLeft, (int) boundsTop, (int) boundsLeft + targetWidth, (int) boundsTop + targetHeight);
        }
        Rect destRect = new Rect();
        destRect.set(0, 0, targetWidth, targetHeight);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. clipPath must run before drawBitmap because it installs
        // the SRC_IN mode on this paint only after painting the mask.
        Paint paint = new Paint(1);
        if (path != null) {
            clipPath(canvas, path, paint, inverseFill);
        }
        if (!bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, rect, destRect, paint);
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            try {
                // Up to 8 attempts, halving the scale after each OutOfMemoryError; if all fail the
                // exception is swallowed and the unrotated crop is returned. createBitmap with a
                // matrix sizes the output to the transformed bounds, so a 90-degree turn of a
                // 300x200 crop gives 200x300.
                result = getBitmapByMatrix(result, matrix, 8);
            } catch (Exception e) {
            }
        }
        if (path != null && offsetToOrigin) {
            path.offset(rectF.left, rectF.top);
        }
        return result;
    }

    /**
     * Writes the bitmap to file in compressFormat, overwriting it; failures to open or write are
     * only printed. path names the image whose header chooses the fallback format.
     */
    public static void compressBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat compressFormat, int quality, String path) {
        if (PatchProxy.proxy(new Object[]{bitmap, file, compressFormat, new Integer(quality), path}, null, changeQuickRedirect, true, 43498, new Class[]{Bitmap.class, File.class, Bitmap.CompressFormat.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            bitmap.compress(compressFormat, quality, fileOutputStream);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads just the header, so no pixel memory is allocated; outWidth is
        // not positive when the written file cannot be decoded.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // The written file could not be decoded; retry with the format of the source image.
        if (options.outWidth <= 0) {
            Bitmap.CompressFormat bitmapFormatWithPath = getBitmapFormatWithPath(path);
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                bitmap.compress(bitmapFormatWithPath, quality, fileOutputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes data using the first of configs as pixel format if any is given, down-sampled by a
     * power of two toward the maxWidth by maxHeight box while staying at or above the fitted size.
     * Zero for both limits decodes at full size; zero for one limit lets the other set the scale.
     * Returns null for null data, and BitmapFactory's null when the bytes cannot be decoded.
     */
    public static Bitmap decodeBitmap(Context context, byte[] data, int maxWidth, int maxHeight, int option, Bitmap.Config... configs) {
        Object[] args = {context, data, new Integer(maxWidth), new Integer(maxHeight), new Integer(option), configs};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 43494, new Class[]{Context.class, byte[].class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Bitmap.Config[].class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        if (data == null) {
            return null;
        }
        BitmapFactory.Options defaultBitmapOptions = getDefaultBitmapOptions(context);
        if (configs != null && configs.length > 0) {
            defaultBitmapOptions.inPreferredConfig = configs[0];
        }
        if (maxWidth == 0 && maxHeight == 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length, defaultBitmapOptions);
        }
        defaultBitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, defaultBitmapOptions);
        int outWidth = defaultBitmapOptions.outWidth;
        int outHeight = defaultBitmapOptions.outHeight;
        // The second call swaps the arguments so the same helper yields the height. Example: a
        // 4000x3000 image with limits 1000x1000 gives desired 1000x750, sample size 4, and a
        // decoded bitmap of 1000x750.
        int desiredWidth = getResizedDimension(maxWidth, maxHeight, outWidth, outHeight);
        int desiredHeight = getResizedDimension(maxHeight, maxWidth, outHeight, outWidth);
        defaultBitmapOptions.inJustDecodeBounds = false;
        defaultBitmapOptions.inSampleSize = findBestSampleSize(outWidth, outHeight, desiredWidth, desiredHeight);
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(data, 0, data.length, defaultBitmapOptions);
        if (decodeByteArray != null) {
            decodeByteArray.getByteCount();
        }
        return decodeByteArray;
    }

    /**
     * Returns the largest power of two not exceeding the larger actual-to-desired ratio, and at
     * least 1. Example: 3000x2000 toward 1000x800 gives ratios 3.0 and 2.5; doubling 1 to 2
     * passes, 2 to 4 exceeds 3.0, so the result is 2. Ratios below 2, including upscaling, give 1.
     */
    public static int findBestSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        Object[] args = {new Integer(actualWidth), new Integer(actualHeight), new Integer(desiredWidth), new Integer(desiredHeight)};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 43497, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        double max = Math.max((double) actualWidth / desiredWidth, (double) actualHeight / desiredHeight);
        float sampleSize = 1.0f;
        while (true) {
            float next = 2.0f * sampleSize;
            if (!(next <= max)) {
                return (int) sampleSize;
            }
            sampleSize = next;
        }
    }

    // On OutOfMemoryError the matrix is scaled down by half and the attempt repeated.
    private static Bitmap getBitmapByMatrix(Bitmap bitmap, Matrix matrix, int retries) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap, matrix, new Integer(retries)}, null, changeQuickRedirect, true, 43493, new Class[]{Bitmap.class, Matrix.class, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // Each attempt copies the full bitmap through matrix; on failure the halved matrix is
        // retried with one fewer retry, and at zero retries a plain Exception is thrown. With 8
        // retries the attempts run at scales 1, 1/2 and so on down to 1/128. The caller's matrix
        // is changed in place by postScale.
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        while (true) {
            int remaining = retries;
            if (remaining <= 0) {
                throw new Exception();
            }
            try {
                return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            } catch (OutOfMemoryError e) {
                matrix.postScale(0.5f, 0.5f);
                retries = remaining - 1;
                return getBitmapByMatrix(bitmap, matrix, retries);
            }
        }
    }

    public static Bitmap.CompressFormat getBitmapFormatWithPath(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 43499, new Class[]{String.class}, Bitmap.CompressFormat.class);
        if (proxy.isSupported) {
            return (Bitmap.CompressFormat) proxy.result;
        }
        // The format comes from the MIME type in the file's header, not from its name: png gives
        // PNG, webp gives WEBP, and anything else, including a null type from an unreadable file,
        // gives JPEG.
        String imageFormat = getImageFormat(path);
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        if (!TextUtils.isEmpty(imageFormat)) {
            if (imageFormat.contains("png")) {
                return Bitmap.CompressFormat.PNG;
            }
            if (imageFormat.contains("webp")) {
                return Bitmap.CompressFormat.WEBP;
            }
        }
        return compressFormat;
    }

    private static BitmapFactory.Options getDefaultBitmapOptions(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43496, new Class[]{Context.class}, BitmapFactory.Options.class);
        if (proxy.isSupported) {
            return (BitmapFactory.Options) proxy.result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 is the starting pixel format; both decodeBitmap overloads replace it with the
        // first passed config when one is given.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inInputShareable = true;
        return options;
    }

    public static String getImageFormat(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 43500, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A header-only decode fills outMimeType, such as image/jpeg; it is null when the file is
        // missing or not a decodable image.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType;
    }

    /**
     * Returns the primary-axis size that fits the actual size into the max box keeping its aspect
     * ratio, a zero limit meaning unbounded. Both zero keep the actual size; only the primary zero
     * scales by the secondary limit, e.g. 0x600 on 4000x3000 gives 4000*600/3000 = 800; only the
     * secondary zero returns maxPrimary. Otherwise maxPrimary is used unless the secondary would
     * exceed its limit: 4000x3000 into 1000x1000 has ratio 0.75, 750 fits, so 1000; swapped, ratio
     * 1.33 gives 1333 > 1000, so 1000/1.33 = 750.
     */
    private static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary) {
        if (maxPrimary == 0 && maxSecondary == 0) {
            return actualPrimary;
        }
        if (maxPrimary == 0) {
            return (int) (actualPrimary * ((double) maxSecondary / actualSecondary));
        }
        if (maxSecondary == 0) {
            return maxPrimary;
        }
        double ratio = (double) actualSecondary / actualPrimary;
        return ratio * maxPrimary > maxSecondary ? (int) (maxSecondary / ratio) : maxPrimary;
    }

    /**
     * File variant of the byte-array decode with the same sizing but no shortcut for zero limits:
     * both zero make the desired size equal the actual size, giving sample size 1 and a full-size
     * decode. Returns BitmapFactory's null when the file cannot be decoded.
     */
    public static Bitmap decodeBitmap(Context context, String path, int maxWidth, int maxHeight, int option, Bitmap.Config... configs) {
        Object[] args = {context, path, new Integer(maxWidth), new Integer(maxHeight), new Integer(option), configs};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 43495, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Bitmap.Config[].class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        BitmapFactory.Options defaultBitmapOptions = getDefaultBitmapOptions(context);
        if (configs != null && configs.length > 0) {
            defaultBitmapOptions.inPreferredConfig = configs[0];
        }
        defaultBitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, defaultBitmapOptions);
        int outWidth = defaultBitmapOptions.outWidth;
        int outHeight = defaultBitmapOptions.outHeight;
        int desiredWidth = getResizedDimension(maxWidth, maxHeight, outWidth, outHeight);
        int desiredHeight = getResizedDimension(maxHeight, maxWidth, outHeight, outWidth);
        defaultBitmapOptions.inJustDecodeBounds = false;
        defaultBitmapOptions.inSampleSize = findBestSampleSize(outWidth, outHeight, desiredWidth, desiredHeight);
        return BitmapFactory.decodeFile(path, defaultBitmapOptions);
    }
}

/*
 * Decodes images into Bitmaps at reduced size, corrects their orientation and writes JPEG files.
 * There are two sizing paths. decodeBitmapFromUri reads a content URI, takes its sample size from
 * calculateInSampleSize and rotates by the angle that readExifRotation derives through getExif.
 * decodeFileScaled reads a file path, fits it into a box with computeTargetSize and picks a
 * power-of-two sample size. Both paths read the source twice: once with inJustDecodeBounds for the
 * dimensions, then again for the pixels. All methods except computeTargetSize and closeQuietly
 * first offer the call to PatchProxy, and they return the patched value when its result
 * isSupported.
 */
package bitmaps;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Consumes buffer to read only the image bounds, so the caller must open a fresh stream for
     * the real decode. maxSize and gaokuan together set a pixel budget, which is their product,
     * and a minimum side length, which is half the smaller of the two.
     */
    public static int calculateInSampleSize(BufferedInputStream buffer, int maxSize, int gaokuan) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buffer, new Integer(maxSize), new Integer(gaokuan)}, null, changeQuickRedirect, true, 24779, new Class[]{InputStream.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(buffer, null, options);
        int maxNumOfPixels = maxSize * gaokuan;
        int minSideLength = Math.min(maxSize, gaokuan) / 2;

        // The two further proxy checks let a patch replace either the whole sizing step or only
        // the initial estimate; after the second one, the rounding below still applies.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{options, new Integer(minSideLength), new Integer(maxNumOfPixels)}, null, changeQuickRedirect, true, 24780, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{options, new Integer(minSideLength), new Integer(maxNumOfPixels)}, null, changeQuickRedirect, true, 24781, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        int computeInitialSampleSize;
        if (proxy2.isSupported) {
            computeInitialSampleSize = ((Integer) proxy2.result).intValue();
        } else {
            // initial sample size from the pixel budget and the minimum side length
            double d = (double) options.outWidth;
            double d2 = (double) options.outHeight;
            // The estimate is the square root of image pixels over the budget, rounded up. A
            // budget of -1 means no limit and gives 1.
            computeInitialSampleSize = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt((d * d2) / ((double) maxNumOfPixels)));
            int floor;
            if (minSideLength == -1) {
                floor = 128;
            } else {
                double d3 = (double) minSideLength;
                // floor counts how many times minSideLength fits into each side, taking the
                // smaller count; a minSideLength of -1 gives 128 instead.
                floor = (int) Math.min(Math.floor(d / d3), Math.floor(d2 / d3));
            }
            // When floor is at least the estimate it replaces it, so the larger value wins.
            // Example: 4000x3000 with maxSize 1000 and gaokuan 800 gives a budget of 800000 and a
            // side of 400. The estimate is ceil(sqrt(15)) = 4, and floor is min(10, 7) = 7, so 7
            // is kept.
            if (floor >= computeInitialSampleSize) {
                if (maxNumOfPixels == -1 && minSideLength == -1) {
                    computeInitialSampleSize = 1;
                } else if (minSideLength != -1) {
                    computeInitialSampleSize = floor;
                }
            }
        }
        int sampleSize;
        // An estimate of 8 or less is rounded up to a power of two, so 7 becomes 8 and 3 becomes
        // 4. Above 8 it is rounded up to a multiple of 8, so 11 becomes 16.
        if (computeInitialSampleSize <= 8) {
            sampleSize = 1;
            while (sampleSize < computeInitialSampleSize) {
                sampleSize <<= 1;
            }
        } else {
            sampleSize = ((computeInitialSampleSize + 7) / 8) * 8;
        }
        return sampleSize;
    }

    /**
     * Returns null when uri is null, when the content cannot be opened, or when decoding yields
     * null; other exceptions propagate. reqWidth and gaoh become calculateInSampleSize's maxSize
     * and gaokuan.
     */
    public static Bitmap decodeBitmapFromUri(Context context, Uri uri, int reqWidth, int gaoh) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri, new Integer(reqWidth), new Integer(gaoh)}, null, changeQuickRedirect, true, 24776, new Class[]{Context.class, Uri.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (uri != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            try {
                // This first stream serves only the bounds pass and is closed right after, since
                // that pass consumes it. A second stream is opened below for the pixels.
                BufferedInputStream boundsStream = new BufferedInputStream(context.getContentResolver().openInputStream(uri), 16384);
                try {
                    options.inSampleSize = calculateInSampleSize(boundsStream, reqWidth, gaoh);
                } finally {
                    closeQuietly(boundsStream);
                }
                float readExifRotation = readExifRotation(context, uri);
                Matrix matrix = new Matrix();
                // readExifRotation returns -1 on failure, which is clamped to no rotation here.
                matrix.postRotate(readExifRotation < 0 ? 0.0f : readExifRotation);
                BufferedInputStream stream = new BufferedInputStream(context.getContentResolver().openInputStream(uri), 16384);
                options.inDither = false;
                options.inJustDecodeBounds = false;
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(stream, null, options);
                } finally {
                    closeQuietly(stream);
                }
                if (bitmap != null) {
                    // Applies the EXIF rotation with filtering. Width and height swap for 90 and
                    // 270 degrees.
                    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * maxWidth and maxHeight bound the output box. A 0 on one axis leaves that axis free, and 0 on
     * both decodes at full size. An optional first config overrides the memory-based default.
     */
    public static Bitmap decodeFileScaled(Context context, String filename, int maxWidth, int maxHeight, Bitmap.Config... configs) {
        Object[] objArr = new Object[5];
        objArr[0] = context;
        objArr[1] = filename;
        objArr[2] = new Integer(maxWidth);
        objArr[3] = new Integer(maxHeight);
        objArr[4] = configs;
        Class[] clsArr = new Class[5];
        clsArr[0] = Context.class;
        clsArr[1] = String.class;
        clsArr[2] = Integer.TYPE;
        clsArr[3] = Integer.TYPE;
        clsArr[4] = Bitmap.Config[].class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 24783, clsArr, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        PatchProxyResult optionsProxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24785, new Class[]{Context.class}, BitmapFactory.Options.class);
        BitmapFactory.Options imageOptions;
        if (optionsProxy.isSupported) {
            imageOptions = (BitmapFactory.Options) optionsProxy.result;
        } else {
            imageOptions = new BitmapFactory.Options();
            if (context != null) {
                // A per-app memory class of at least 64 MB decodes at 4 bytes per pixel with
                // ARGB_8888. A smaller class, or a null context, uses 2 bytes per pixel with
                // RGB_565.
                if (((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() >= 64) {
                    imageOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                } else {
                    imageOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                }
            } else {
                imageOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            }
            imageOptions.inInputShareable = true;
        }
        if (configs.length > 0) {
            imageOptions.inPreferredConfig = configs[0];
        }
        if (maxWidth == 0 && maxHeight == 0) {
            return BitmapFactory.decodeFile(filename, imageOptions);
        }
        imageOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, imageOptions);
        int i = imageOptions.outWidth;
        int i2 = imageOptions.outHeight;
        // The targets keep the aspect ratio inside the box; the second call swaps the axes to get
        // the height target.
        int computeTargetSize = computeTargetSize(maxWidth, maxHeight, i, i2);
        int computeTargetSize2 = computeTargetSize(maxHeight, maxWidth, i2, i);
        imageOptions.inJustDecodeBounds = false;

        Object[] objArr2 = {new Integer(i), new Integer(i2), new Integer(computeTargetSize), new Integer(computeTargetSize2)};
        PatchProxyResult proxy2 = PatchProxy.proxy(objArr2, null, changeQuickRedirect, true, 24784, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        int sampleSize;
        if (!proxy2.isSupported) {
            // Example: 4000x3000 in a 1000x1000 box gives targets 1000 and 750. Both ratios are 4,
            // so the loop below stops at scale 4 and the decode comes out at 1000x750.
            double min = Math.min((double) i / ((double) computeTargetSize), (double) i2 / ((double) computeTargetSize2));

            // largest power of two not above the scale ratio
            float scale = 1.0f;
            // A ratio below 2, such as an image already inside the box, leaves the sample size at
            // 1.
            while (2.0f * scale <= min) {
                scale *= 2.0f;
            }
            sampleSize = (int) scale;
        } else {
            sampleSize = ((Integer) proxy2.result).intValue();
        }
        imageOptions.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(filename, imageOptions);
    }

    /**
     * Gives the output length on one axis. outSize is the limit on this axis and oSize the limit
     * on the other; srcSize and oSrcSize are the source lengths. With both limits 0 it keeps
     * srcSize. With only outSize 0 it scales srcSize by oSize/oSrcSize. Otherwise it returns
     * outSize, unless the other axis would then exceed oSize, in which case it shrinks. Example:
     * limits 1000 and 1000 with source 3000 and 4000 give 1000*4000/3000 = 1333 > 1000, so the
     * result is 1000/(4000/3000) = 750.
     */
    public static int computeTargetSize(int outSize, int oSize, int srcSize, int oSrcSize) {
        if (outSize == 0 && oSize == 0) {
            return srcSize;
        }
        double d = (double) srcSize;
        if (outSize == 0) {
            return (int) ((((double) oSize) / ((double) oSrcSize)) * d);
        }
        if (oSize != 0 && outSize * (((double) oSrcSize) / d) > ((double) oSize)) {
            return (int) (((double) oSize) / (((double) oSrcSize) / d));
        }
        return outSize;
    }


    /**
     * The argument is an angle in degrees, passed straight to setRotate about the centre, so a raw
     * EXIF tag value such as 6 would turn the image by 6 degrees. For 0 or null the input is
     * returned. If the rotated copy runs out of memory, the input is also returned, so callers can
     * get an unrotated bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap bmp, int exifOrientation) {
        Bitmap bitmap;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bmp, new Integer(exifOrientation)}, null, changeQuickRedirect, true, 24770, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (exifOrientation == 0 || bmp == null) {
            return bmp;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate((float) exifOrientation, ((float) bmp.getWidth()) / 2.0f, ((float) bmp.getHeight()) / 2.0f);
        try {
            bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            return bmp;
        }
        return bmp != bitmap ? bitmap : bmp;
    }

    /**
     * Writes bitmap as a JPEG with quality i, which Bitmap.compress takes as 0 to 100. It only
     * writes when bitmap is non-null and the external storage state is mounted, and otherwise does
     * nothing. Missing parent directories are created. Any failure is printed and swallowed, and
     * the stream is closed in finally either way.
     */
    public static void saveBitmap(Bitmap bitmap, File file, int i) {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap, file, compressFormat, new Integer(i)}, null, changeQuickRedirect, true, 24790, new Class[]{Bitmap.class, File.class, Bitmap.CompressFormat.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (bitmap != null && Environment.getExternalStorageState().equals("mounted")) {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(file);
                bitmap.compress(compressFormat, i, stream);
                stream.flush();
            } catch (Throwable th) {
                th.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Maps EXIF Orientation 3, 6 and 8 to 180, 90 and 270 degrees. Any other value, a missing tag
     * or a null ExifInterface gives 0, and an exception gives -1.
     */
    public static float readExifRotation(Context context, Uri imageUri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imageUri}, null, changeQuickRedirect, true, 24778, new Class[]{Context.class, Uri.class}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        try {
            ExifInterface exif = getExif(context, imageUri);
            if (exif != null) {
                int attributeInt = exif.getAttributeInt("Orientation", 0);
                if (attributeInt == 3) {
                    return 180.0f;
                }
                if (attributeInt == 6) {
                    return 90.0f;
                }
                if (attributeInt == 8) {
                    return 270.0f;
                }
            }
            return 0.0f;
        } catch (Exception e) {
            e.printStackTrace();
            return -1.0f;
        }
    }

    @Nullable
    public static ExifInterface getExif(Context context, Uri imageUri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imageUri}, null, changeQuickRedirect, true, 24777, new Class[]{Context.class, Uri.class}, ExifInterface.class);
        if (result.isSupported) {
            return (ExifInterface) result.result;
        }
        try {
            String uri = imageUri.toString();
            if (uri.startsWith("file://")) {
                return new ExifInterface(imageUri.getPath());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && uri.startsWith("content://")) {

                InputStream openInputStream = context.getContentResolver().openInputStream(imageUri);

                return ExifUtils2.fromStream(openInputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Prints a close IOException instead of throwing it, so the finally blocks above cannot
     * replace the decode result with it.
     */
    private static void closeQuietly(InputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the whole image at full resolution in RGB_565, 2 bytes per pixel, and returns null
     * when BitmapFactory cannot decode the path.
     */
    public static Bitmap decodeFile(String imgPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imgPath}, null, changeQuickRedirect, true, 24795, new Class[]{String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(imgPath, options);
    }
}

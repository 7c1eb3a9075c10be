/*
 * Rewrites a photo in place so its pixels match its EXIF rotation, but only for tags of 90, 180 or
 * 270 degrees. fixOrientation is the only public entry. It reads the tag, reads the image bounds
 * without decoding pixels, and picks a sample size from the screen size. It then decodes at that
 * size, rotates, replaces the file with a JPEG and returns its Uri. The decode and rotate helpers
 * retry after OutOfMemoryError, with coarser sampling or a smaller scale. Every method first calls
 * PatchProxy.proxy; when that reports isSupported, the proxied result is returned and the method's
 * own body does not run.
 */
package com.syronix.lib_correct.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.homework.common.utils.FileUriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageOrientationFixer {
    /**
     * Static hook passed to each PatchProxy.proxy call here; each method passes its own integer id
     * alongside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static InputStream bufferStream(InputStream stream) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stream}, null, changeQuickRedirect, true, 27929,
                new Class[]{InputStream.class}, InputStream.class);
        if (result.isSupported) {
            return (InputStream) result.result;
        }
        // Wraps the stream even if it is already buffered. The caller owns the result and must
        // close it, as both decode helpers do.
        return new BufferedInputStream(stream, 512 * 1024);
    }

    /**
     * Integer-divides the image by the screen in both axis pairings and keeps the smaller of the
     * two maxima, so a portrait screen is treated like a landscape one. Example: a 1080x1920
     * screen and a 4000x3000 image give max(3, 1) = 3 and max(2, 2) = 2, so the result is 2. An
     * image smaller than the screen gives 0, which callers treat as no sampling, since they set
     * inSampleSize only above 1.
     */
    private static int calculateInSampleSize(int screenWidth, int screenHeight, int imageWidth, int imageHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(screenWidth), new Integer(screenHeight),
                new Integer(imageWidth), new Integer(imageHeight)}, null, changeQuickRedirect, true, 27933,
                new Class[]{int.class, int.class, int.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Guards the divisions below against a zero screen dimension.
        if (screenHeight == 0 || screenWidth == 0) {
            return 1;
        }
        return Math.min(Math.max(imageWidth / screenWidth, imageHeight / screenHeight),
                Math.max(imageHeight / screenWidth, imageWidth / screenHeight));
    }

    /**
     * If the file can't be opened, the trace is printed and a null stream is passed on to
     * decodeBoundsFromStream.
     */
    private static boolean decodeBoundsFromFile(File f, int sampleSize, Rect outRect) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{f, new Integer(sampleSize), outRect}, null,
                changeQuickRedirect, true, 27930, new Class[]{File.class, int.class, Rect.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(f);
            inputStream = bufferStream(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return decodeBoundsFromStream(inputStream, sampleSize, outRect);
    }

    /**
     * Sets inJustDecodeBounds, so only the header is read and decodeStream returns no bitmap;
     * success is judged by outWidth and outHeight. Returns false and leaves outRect untouched when
     * either is not positive. The stream is closed before that check.
     */
    private static boolean decodeBoundsFromStream(InputStream ins, int sampleSize, Rect outRect) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ins, new Integer(sampleSize), outRect}, null,
                changeQuickRedirect, true, 27936, new Class[]{InputStream.class, int.class, Rect.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        InputStream inputstream = bufferStream(ins);
        opt.inJustDecodeBounds = true;

        if (sampleSize > 1) {
            opt.inSampleSize = sampleSize;
        }

        try {
            BitmapFactory.decodeStream(inputstream, null, opt);
        } catch (OutOfMemoryError oom) {
            // Each retry doubles the sample size and reads again from the same stream. For
            // sampleSize 2 the tries use 2, 4 and 8.
            opt.inSampleSize *= 2; // 二次采样

            try {
                BitmapFactory.decodeStream(inputstream, null, opt);
            } catch (OutOfMemoryError oom2) {
                opt.inSampleSize *= 2; // 四次采样

                try {
                    BitmapFactory.decodeStream(inputstream, null, opt);
                } catch (OutOfMemoryError oom3) {
                }
            }
        }

        try {
            // Closing the outer BufferedInputStream also closes the stream it wraps.
            inputstream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (opt.outWidth <= 0 || opt.outHeight <= 0) {
            return false;
        }
        outRect.set(0, 0, opt.outWidth, opt.outHeight);
        return true;
    }

    /**
     * Returns null when the file can't be opened. Otherwise decodeSampled decodes the stream and
     * closes it.
     */
    private static Bitmap decodeFileSampled(File f, int sampleSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{f, new Integer(sampleSize)}, null,
                changeQuickRedirect, true, 27935, new Class[]{File.class, int.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        InputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(f));
            return decodeSampled(inputStream, sampleSize);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Full pixel decode at the given sample size. An OutOfMemoryError on the first or second try
     * leads to a retry with the sample size doubled. The result of the last attempt that ran is
     * returned, which may be null.
     */
    private static Bitmap decodeSampled(InputStream ins, int sampleSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ins, new Integer(sampleSize)}, null,
                changeQuickRedirect, true, 27934, new Class[]{InputStream.class, int.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        InputStream inputstream = bufferStream(ins);
        if (sampleSize > 1) {
            opt.inSampleSize = sampleSize;
        }
        Bitmap tempBitmap = null;
        try {
            tempBitmap = BitmapFactory.decodeStream(inputstream, null, opt);
        } catch (OutOfMemoryError oom) {
            opt.inSampleSize *= 2; // 二次采样
            try {
                tempBitmap = BitmapFactory.decodeStream(inputstream, null, opt);
            } catch (OutOfMemoryError oom2) {
                opt.inSampleSize *= 2; // 四次采样

                try {
                    tempBitmap = BitmapFactory.decodeStream(inputstream, null, opt);
                } catch (Exception ex) {

                }
            }
        }

        try {
            inputstream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return tempBitmap;
    }

    /**
     * Fills rect with the default display's current width and height in pixels, read from the
     * WindowManager metrics.
     */
    private static void getScreenRect(Context context, Rect rect) {
        if (PatchProxy.proxy(new Object[]{context, rect}, null, changeQuickRedirect, true, 27931,
                new Class[]{Context.class, Rect.class}, void.class).isSupported) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        rect.set(0, 0, dm.widthPixels, dm.heightPixels);
    }

    /**
     * Rotates with filtering on; createBitmap returns a new bitmap sized to the rotated bounds,
     * and src is not recycled here. After each OutOfMemoryError the scale is halved and the copy
     * retried, up to three times, so the output edges shrink to 1/2, 1/4 and then 1/8. Returns
     * null when src is null or every try fails.
     */
    private static Bitmap rotateBitmap(Bitmap src, int angle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src, new Integer(angle)}, null, changeQuickRedirect,
                true, 27932, new Class[]{Bitmap.class, int.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (null == src) {
            return null;
        }

        Matrix matrix = new Matrix();
        matrix.setRotate(angle);
        Bitmap bitmap = null;


        try {
            bitmap = Bitmap
                    .createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), // 原始图像的宽、高
                            matrix, true);
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();

            try {
                // postScale composes with the rotation already in the matrix, so each retry keeps
                // the angle and only shrinks the output.
                matrix.postScale(0.5f, 0.5f);
                bitmap = Bitmap
                        .createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), // 原始图像的宽、高
                                matrix, true);
            } catch (OutOfMemoryError om2) {
                om2.printStackTrace();

                try {
                    matrix.postScale(0.5f, 0.5f);
                    bitmap = Bitmap
                            .createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), // 原始图像的宽、高
                                    matrix, true);
                } catch (OutOfMemoryError om3) {
                    try {
                        matrix.postScale(0.5f, 0.5f);
                        bitmap = Bitmap
                                .createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), // 原始图像的宽、高
                                        matrix, true);
                    } catch (OutOfMemoryError om4) {
                        om4.printStackTrace();
                    }
                }
            }
        }

        return bitmap;
    }

    /**
     * Returns null for an empty path and for any tag other than 90, 180 or 270, including normal,
     * flipped and transposed. It also returns null when a caught exception or Error occurs. Only
     * the rotation path returns a Uri.
     */
    public static Uri fixOrientation(Context context, String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, path}, null, changeQuickRedirect, true, 27923,
                new Class[]{Context.class, String.class}, Uri.class);
        if (result.isSupported) {
            return (Uri) result.result;
        }
        try {
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            boolean flag = false;
            /* 只有需要旋转的照片才重新解码并覆盖原文件 */
            ExifInterface exif = new ExifInterface(path);
            // A missing tag reads as ORIENTATION_NORMAL, so untagged images are left as they are.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    flag = true;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    flag = true;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    flag = true;
                    break;
            }
            if (flag) {

                Bitmap bitmap = null;
                File file = new File(path);
                Rect screenRect = new Rect();
                getScreenRect(context, screenRect);
                Rect orgRect = new Rect();
                decodeBoundsFromFile(file, 1, orgRect);
                // If the bounds can't be read, orgRect stays 0x0 and the sample size comes out 0,
                // so the decode below runs at full size.
                int sampleSize = calculateInSampleSize(screenRect.width(), screenRect.height(), orgRect.width(), orgRect.height());
                bitmap = decodeFileSampled(file, sampleSize);
                // Rotating clockwise by the tagged angle turns the stored pixels upright.
                if (ExifInterface.ORIENTATION_ROTATE_90 == orientation) {
                    bitmap = rotateBitmap(bitmap, 90);
                } else if (ExifInterface.ORIENTATION_ROTATE_180 == orientation) {
                    bitmap = rotateBitmap(bitmap, 180);
                } else if (ExifInterface.ORIENTATION_ROTATE_270 == orientation) {
                    bitmap = rotateBitmap(bitmap, 270);
                }

                // The old file is removed before the new JPEG is written to the same path.
                // Bitmap.compress writes no EXIF, so the rewritten file has no rotation tag and a
                // later call leaves it alone.
                if (file.exists()) {
                    file.delete();
                }

                file.createNewFile();

                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    // Quality 100 is the encoder's highest setting. The finally block closes the
                    // stream even when compress throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }

                return FileUriUtils.fromFile(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ExceptionInInitializerError initializerError) {
            initializerError.printStackTrace();
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        } catch (IllegalArgumentException illError) {
            illError.printStackTrace();
        } catch (Error error) {
            // Catches any other Error, such as an OutOfMemoryError escaping the decode retries.
            // The caller then gets null instead of a crash.
            error.printStackTrace();
        }
        return null;
    }
}

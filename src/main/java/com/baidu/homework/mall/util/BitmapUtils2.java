/*
 * Decodes, rotates and saves Android bitmaps. decodeSampledBitmap reads a URI twice, first for
 * bounds that calculateInSampleSize turns into a sample size via computeSampleSize and
 * computeInitialSampleSize, then for pixels, rotated by the angle getExifRotation reads through
 * getExifInterface. decodeSampledFile does the same for a file path, sizing with computeTargetSize
 * and computePowerOfTwoScale on options from createDecodeOptions. Every method except
 * computeTargetSize first returns a PatchProxy redirect result when changeQuickRedirect handles
 * the call.
 */
package com.baidu.homework.mall.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap 解码、旋转与保存工具
 */

public class BitmapUtils2 {
    /**
     * Redirect consulted by PatchProxy at the start of each patched method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bitmap rotateBitmap(Bitmap bmp, int angle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bmp, new Integer(angle)}, null, changeQuickRedirect, true, 19898, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // A zero angle or null bitmap returns the input as is; otherwise rotation is about the
        // centre and createBitmap sizes the result to the rotated bounds, so 90 degrees turns
        // 400x300 into 300x400.
        if (angle != 0 && bmp != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(angle, bmp.getWidth() / 2.0F, bmp.getHeight() / 2.0F);
            // If the rotated copy cannot be allocated, the OutOfMemoryError is swallowed and the
            // unrotated bitmap is returned; the source is never recycled.
            try {
                Bitmap converted = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                if (bmp != converted) {
                    bmp = converted;
                }
            } catch (OutOfMemoryError ignored) {
            }
        }

        return bmp;
    }

    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, uri, new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 19904, new Class[]{Context.class, Uri.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        if (uri == null) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap decodeBitmap = null;

        try {
            // The bounds-only decode consumes this stream, so a second stream is opened for the
            // real decode.
            BufferedInputStream boundsIn = new BufferedInputStream(context.getContentResolver().openInputStream(uri), 16384);
            int sampleSize = calculateInSampleSize(boundsIn, reqWidth, reqHeight);
            boundsIn.close();

            // BitmapFactory rounds inSampleSize down to a power of two, so a value such as 24 from
            // computeSampleSize decodes as 16.
            options.inSampleSize = sampleSize;
            float rotate = getExifRotation(context, uri);
            Matrix matrix = new Matrix();
            // getExifRotation reports failure as -1; clamping negatives to 0 leaves the image
            // unrotated.
            matrix.postRotate(rotate < 0 ? 0.0F : rotate);
            BufferedInputStream in = new BufferedInputStream(context.getContentResolver().openInputStream(uri), 16384);
            options.inDither = false;
            options.inJustDecodeBounds = false;

            // Only IOException is caught; other exceptions from opening or decoding reach the
            // caller, and a failed decode returns null.
            decodeBitmap = BitmapFactory.decodeStream(in, null, options);
            if (decodeBitmap != null) {
                // Rotation is applied after sampling, so the matrix works on the already reduced
                // bitmap.
                decodeBitmap = Bitmap.createBitmap(decodeBitmap, 0, 0, decodeBitmap.getWidth(), decodeBitmap.getHeight(), matrix, true);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return decodeBitmap;
    }

    public static ExifInterface getExifInterface(Context context, Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 19905, new Class[]{Context.class, Uri.class}, ExifInterface.class);
        if (proxyResult.isSupported) {
            return (ExifInterface) proxyResult.result;
        }
        try {
            String URIStr = uri.toString();
            if (URIStr.startsWith("file://")) {
                // ExifInterface 需要文件路径，而不是 URI 字符串
                String path = uri.getPath();
                if (path != null) {
                    return new ExifInterface(path);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && URIStr.startsWith("content://")) {
                InputStream is = context.getContentResolver().openInputStream(uri);
                return new ExifInterface(is);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static float getExifRotation(Context context, Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 19906, new Class[]{Context.class, Uri.class}, Float.TYPE);
        if (proxyResult.isSupported) {
            return (Float) proxyResult.result;
        } else {
            try {
                ExifInterface e = getExifInterface(context, uri);
                if (e == null) {
                    return 0.0F;
                } else {
                    // Orientation values 3, 6 and 8 map to clockwise 180, 90 and 270 degrees; a
                    // missing tag reads as 0, and every other value, mirrored ones included, gives
                    // 0.
                    int exifRotation = e.getAttributeInt("Orientation", 0);
                    switch (exifRotation) {
                        case 3:
                            return 180.0F;
                        case 6:
                            return 90.0F;
                        case 8:
                            return 270.0F;
                        default:
                            return 0.0F;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any exception, such as the NullPointerException from a null uri, yields -1,
                // which decodeSampledBitmap treats as no rotation.
                return -1.0F;
            }
        }
    }

    private static int calculateInSampleSize(InputStream in, int reqWidth, int reqHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in, new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 19907, new Class[]{InputStream.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);

            // The minimum side is half the smaller requested side and the pixel cap is their
            // product; a 1080x1920 request gives 540 and 2,073,600.
            int sampleSize = computeSampleSize(options, Math.min(reqWidth, reqHeight) / 2, reqWidth * reqHeight);
            return sampleSize;
        }
    }

    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{options, new Integer(minSideLength), new Integer(maxNumOfPixels)}, null, changeQuickRedirect, true, 19908, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
            int roundedSize;
            // 不超过 8 时取 2 的幂，否则向上取 8 的倍数
            if (initialSize <= 8) {
                // The loop body is empty: roundedSize doubles until it reaches initialSize, so 3
                // becomes 4 and 5 becomes 8, while above 8, 13 becomes 16 and 17 becomes 24;
                // values below 1 give 1.
                for (roundedSize = 1; roundedSize < initialSize; roundedSize <<= 1) {
                    ;
                }
            } else {
                roundedSize = (initialSize + 7) / 8 * 8;
            }

            return roundedSize;
        }
    }

    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{options, new Integer(minSideLength), new Integer(maxNumOfPixels)}, null, changeQuickRedirect, true, 19909, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            double w = (double) options.outWidth;
            double h = (double) options.outHeight;
            // lowerBound is the smallest factor bringing w*h/factor² within maxNumOfPixels,
            // upperBound the largest keeping both sides at least minSideLength; -1 disables
            // either. For 4000x3000 with a 1080x1920 request, lowerBound is
            // ceil(sqrt(12,000,000/2,073,600)) = 3 and upperBound is min(7, 5) = 5.
            int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / (double) maxNumOfPixels));
            int upperBound = minSideLength == -1 ? 128 : (int) Math.min(Math.floor(w / (double) minSideLength), Math.floor(h / (double) minSideLength));
            // When the side limit allows less shrinking than the pixel cap needs, the pixel cap
            // wins; otherwise upperBound is used, so the example returns 5 and computeSampleSize
            // rounds it to 8.
            if (upperBound < lowerBound) {
                return lowerBound;
            } else {
                return maxNumOfPixels == -1 && minSideLength == -1 ? 1 : (minSideLength == -1 ? lowerBound : upperBound);
            }
        }
    }

    public static Bitmap decodeSampledFile(Context context, String pathName, int reqWidth, int reqHeight, Bitmap.Config... configs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pathName, new Integer(reqWidth), new Integer(reqHeight), configs}, null, changeQuickRedirect, true, 19911, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE, Bitmap.Config[].class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        } else {
            BitmapFactory.Options options = createDecodeOptions(context);
            // Only the first config is used, overriding the memory-based default.
            if (configs != null && configs.length > 0) {
                options.inPreferredConfig = configs[0];
            }

            // Both sizes 0 decode at full resolution; a single 0 derives that side from the aspect
            // ratio.
            if (reqWidth == 0 && reqHeight == 0) {
                return BitmapFactory.decodeFile(pathName, options);
            } else {
                // The bounds pass fills outWidth and outHeight without allocating pixels; the same
                // options are reused, so inJustDecodeBounds must be reset before the real decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(pathName, options);
                int actualWidth = options.outWidth;
                int actualHeight = options.outHeight;
                // Swapping the arguments lets computeTargetSize handle the height axis; for
                // 4000x3000 with 1000x0 requested the targets are 1000 and 750.
                int desiredWidth = computeTargetSize(reqWidth, reqHeight, actualWidth, actualHeight);
                int desiredHeight = computeTargetSize(reqHeight, reqWidth, actualHeight, actualWidth);
                options.inJustDecodeBounds = false;
                // With those targets both ratios are 4, giving a sample size of 4 and a 1000x750
                // bitmap.
                options.inSampleSize = computePowerOfTwoScale(actualWidth, actualHeight, desiredWidth, desiredHeight);
                Bitmap decodedBitmap = BitmapFactory.decodeFile(pathName, options);
                return decodedBitmap;
            }
        }
    }

    private static int computePowerOfTwoScale(int width, int height, int reqWidth, int reqHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 19912, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            float binarySize;
            // The empty-bodied loop doubles while twice the factor stays within the smaller of the
            // width and height ratios, so the decode is never smaller than the target on either
            // axis; ratios 5.3 and 4.1 give 4.
            for (binarySize = 1.0F; binarySize * 2.0F <= Math.min((double) width / (double) reqWidth, (double) height / (double) reqHeight); binarySize *= 2.0F) {
                ;
            }

            return (int) binarySize;
        }
    }

    private static BitmapFactory.Options createDecodeOptions(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19913, new Class[]{Context.class}, BitmapFactory.Options.class);
        if (proxyResult.isSupported) {
            return (BitmapFactory.Options) proxyResult.result;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (context != null) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // getMemoryClass is the per-app heap limit in megabytes; 64 or more selects
                // ARGB_8888 at 4 bytes per pixel, otherwise RGB_565 at 2 bytes without alpha.
                if (am.getMemoryClass() >= 64) {
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                } else {
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                }
            } else {
                options.inPreferredConfig = Bitmap.Config.RGB_565;
            }

            options.inInputShareable = true;
            return options;
        }
    }

    // 按原图宽高比计算目标边长
    private static int computeTargetSize(int reqSize, int anotherReq, int actualSize, int anotherActual) {
        // With both sizes set, the target fits inside the requested box keeping the source aspect
        // ratio: a 1000x1000 request on 4000x3000 gives width 1000 and, via the swapped call,
        // height 1000 / (4000/3000) = 750. With one size 0 the other side scales from the source.
        if (reqSize == 0 && anotherReq == 0) {
            return actualSize;
        } else if (reqSize == 0) {
            return (int) ((double) actualSize * ((double) anotherReq / (double) anotherActual));
        } else if (anotherReq == 0) {
            return reqSize;
        } else {
            double scale = (double) anotherActual / (double) actualSize;
            return (double) reqSize * scale > (double) anotherReq ? (int) ((double) anotherReq / scale) : reqSize;
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, File bitmapFile, Bitmap.CompressFormat format, int quality) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap, bitmapFile, format, new Integer(quality)}, null, changeQuickRedirect, true, 19918, new Class[]{Bitmap.class, File.class, Bitmap.CompressFormat.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (bitmap != null && bitmapFile != null) {
            boolean result = false;
            String state = Environment.getExternalStorageState();
            // Writing happens only when external storage reports mounted; otherwise false is
            // returned without touching the file, wherever bitmapFile lives.
            if (state.equals("mounted")) {
                if (!bitmapFile.getParentFile().exists()) {
                    // The mkdirs result is not checked; if the directory is still missing, opening
                    // the stream fails below and the method returns false.
                    bitmapFile.getParentFile().mkdirs();
                }

                FileOutputStream fos = null;

                try {
                    fos = new FileOutputStream(bitmapFile);
                    // compress reports success itself; any Throwable, including OutOfMemoryError,
                    // turns the result into false.
                    result = bitmap.compress(format, quality, fos);
                    fos.flush();
                } catch (Throwable e) {
                    e.printStackTrace();
                    result = false;
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            return result;
        } else {
            return false;
        }
    }

    public static Bitmap decodeFileAsRgb565(String pathName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pathName}, null, changeQuickRedirect, true, 19923, new Class[]{String.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        } else {
            // Full-size RGB_565 decode at 2 bytes per pixel with no sampling; decodeFile returns
            // null if the file cannot be decoded.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inSampleSize = 1;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeFile(pathName, options);
        }
    }
}

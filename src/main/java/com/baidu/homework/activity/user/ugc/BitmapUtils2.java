/*
 * Static bitmap helpers for picked photos. They read an image's MIME type and pick a matching
 * compress format, rotate a bitmap by a given angle or by its EXIF orientation tag, and write
 * bitmaps to files. compressImageFromUri chains them: a sampled decode, an optional EXIF fix
 * through fixOrientation and rotateBitmapDegrees, then compressToJpegStream, whose bytes go to a
 * timestamped .jpg in the TMP directory. saveBitmapToFile uses getCompressFormat only as a
 * fallback, after a written file fails a bounds decode. Each method first calls PatchProxy.proxy
 * with its own id and, when the result isSupported, returns that result instead of running its
 * body.
 */
package com.baidu.homework.activity.user.ugc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import uri.UriPathUtil;

public class BitmapUtils2 {
    /**
     * Each PatchProxy.proxy call in this class passes this field along with a numeric id that
     * differs per method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only the header is decoded, because inJustDecodeBounds skips pixel allocation, and
     * outMimeType is returned, such as "image/png". A missing or undecodable file leaves it null.
     */
    public static String getImageMimeType(String imagePath) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{imagePath}, (Object) null, changeQuickRedirect, true, 10300, new Class[]{String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return options.outMimeType;
    }

    /**
     * The result is JPEG unless the KEY_SUPPORT_OTHER_IMAGE_TYPE preference is on. With it on, a
     * MIME type containing "png" gives PNG and one containing "webp" gives WEBP. So "image/webp"
     * maps to WEBP, while a null, empty or "image/gif" type stays JPEG.
     */
    public static Bitmap.CompressFormat getCompressFormat(String imagePath) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{imagePath}, (Object) null, changeQuickRedirect, true, 10301, new Class[]{String.class}, Bitmap.CompressFormat.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap.CompressFormat) patchProxyResult.result;
        }
        if (!PreferenceUtils2.getBoolean(CommonPreference.KEY_SUPPORT_OTHER_IMAGE_TYPE)) {
            return Bitmap.CompressFormat.JPEG;
        }
        Bitmap.CompressFormat imgFormat = Bitmap.CompressFormat.JPEG;
        String imagetype = getImageMimeType(imagePath);
        if (!TextUtils.isEmpty(imagetype)) {
            if (imagetype.contains("png")) {
                imgFormat = Bitmap.CompressFormat.PNG;
            } else if (imagetype.contains("webp")) {
                imgFormat = Bitmap.CompressFormat.WEBP;
            }
        }
        return imgFormat;
    }

    /**
     * Rotates about the centre, and createBitmap sizes the output to the rotated bounds, so a
     * 400x300 bitmap turned by 90 comes back 300x400. The input is returned as is for zero
     * degrees, null, a recycled bitmap or any failure, including OutOfMemoryError. The input is
     * not recycled here, so the caller owns both bitmaps.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bitmap, new Integer(rotation)}, (Object) null, changeQuickRedirect, true, 10307, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        if (rotation == 0 || bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate((float) rotation, ((float) bitmap.getWidth()) / 2.0f, ((float) bitmap.getHeight()) / 2.0f);
        try {
            Bitmap bmp2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap != bmp2) {
                return bmp2;
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
            return bitmap;
        } catch (Throwable e2) {
            e2.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Returns true only when compress reports success and nothing is thrown. External storage must
     * be in the "mounted" state, and the parent directory is created when it is absent. After a
     * successful write the file is also inserted into MediaStore and a media-scanner broadcast is
     * sent; a FileNotFoundException there is printed and leaves the result true.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        Bitmap.CompressFormat compressFormat = format;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bitmap, file, compressFormat, new Integer(quality)}, (Object) null, changeQuickRedirect, true, 10325, new Class[]{Bitmap.class, File.class, Bitmap.CompressFormat.class, Integer.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (bitmap == null || file == null) {
            return false;
        }
        String state = Environment.getExternalStorageState();
        if (!state.equals("mounted")) {
            return false;
        }
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        boolean succeed = false;
        try {
            fos = new FileOutputStream(file);
            succeed = bitmap.compress(compressFormat, quality, fos);
            fos.flush();
            if (succeed) {
                try {
                    MediaStore.Images.Media.insertImage(AppContextHolder.getContext().getContentResolver(), file.getPath(), "cameraPhoto", "SampleApp");
                    AppContextHolder.getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e3) {
            e3.printStackTrace();
            succeed = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
        return succeed;
    }

    /**
     * Maps the EXIF Orientation tag, read with a default of 1, to a rotation: 3 gives 180, 6 gives
     * 90 and 8 gives 270. Every other tag value, an empty path or a failure while reading the EXIF
     * data returns the input bitmap untouched.
     */
    public static Bitmap fixOrientation(String file, Bitmap bitmap) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{file, bitmap}, (Object) null, changeQuickRedirect, true, 10334, new Class[]{String.class, Bitmap.class}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        int rotation = 0;
        try {
            if (TextUtils.isEmpty(file)) {
                return bitmap;
            }
            switch (new ExifInterface(file).getAttributeInt("Orientation", 1)) {
                case 3:
                    rotation = 180;
                    break;
                case 6:
                    rotation = 90;
                    break;
                case 8:
                    rotation = 270;
                    break;
            }
            if (rotation == 0) {
                return bitmap;
            }
            // Unlike rotateBitmap, this path retries at smaller scales on OutOfMemoryError and can
            // return null.
            return rotateBitmapDegrees(bitmap, rotation);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ExceptionInInitializerError e2) {
            e2.printStackTrace();
        } catch (Throwable e3) {
            e3.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Rotates about the origin, and createBitmap shifts the result so it starts at 0,0. postScale
     * multiplies onto the matrix, so the four attempts run at scale 1, 0.5, 0.25 and 0.125. For
     * example, a 4000x3000 source turned 90 degrees tries 3000x4000, then 1500x2000, 750x1000 and
     * 375x500. If all four attempts fail, the result stays null.
     */
    private static Bitmap rotateBitmapDegrees(Bitmap bitmap, int degrees) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bitmap, new Integer(degrees)}, (Object) null, changeQuickRedirect, true, 10335, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate((float) degrees);
        Bitmap rotatedBitmap = null;
        // On OutOfMemoryError retry, halving the output scale each time
        try {
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            try {
                matrix.postScale(0.5f, 0.5f);
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
                try {
                    matrix.postScale(0.5f, 0.5f);
                    rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } catch (OutOfMemoryError e3) {
                    try {
                        matrix.postScale(0.5f, 0.5f);
                        rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    } catch (OutOfMemoryError e4) {
                        e4.printStackTrace();
                    }
                }
            }
        }
        return rotatedBitmap;
    }

    /**
     * Returns null for a null uri or when the sampled decode yields no bitmap; otherwise it
     * returns a file named "tmp-" plus the current milliseconds with a .jpg suffix. The
     * orientation fix needs a file path, so when UriPathUtil.getPath throws or returns null the
     * bitmap keeps its decoded orientation. The written bytes always come from JPEG compression,
     * whatever the source format.
     */
    public static File compressImageFromUri(Context context, Uri uri, int reqWidth, int reqHeight, int needSize, int compressUnder, boolean ifFixOrientation) {
        String path;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, uri, new Integer(reqWidth), new Integer(reqHeight), new Integer(needSize), new Integer(compressUnder), new Byte(ifFixOrientation ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 10336, new Class[]{Context.class, Uri.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, File.class);
        if (patchProxyResult.isSupported) {
            return (File) patchProxyResult.result;
        }
        if (uri == null) {
            return null;
        }
        Bitmap resBitmap = com.baidu.homework.mall.util.BitmapUtils2.decodeSampledBitmap(context, uri, reqWidth, reqHeight);
        if (resBitmap == null) {
            return null;
        }
        if (ifFixOrientation) {
            try {
                Context context2 = context;
                path = UriPathUtil.getPath(context2, uri);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                path = null;
            } catch (Exception e2) {
                e2.printStackTrace();
                path = null;
            }
            if (path != null) {
                resBitmap = fixOrientation(path, resBitmap);
            }
        }
        String index = "tmp-" + System.currentTimeMillis();
        File compressedFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), index + ".jpg");
        ByteArrayOutputStream compressedStream = compressToJpegStream(needSize, compressUnder, resBitmap);
        try {
            FileOutputStream fos = new FileOutputStream(compressedFile);
            try {
                fos.write(compressedStream.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        } catch (FileNotFoundException e4) {
            e4.printStackTrace();
        }
        return compressedFile;
    }

    /**
     * The first encoding uses needSize as the quality. The retries count down from 100 on their
     * own, so they use 95, 90 and so on down to 0, each one re-encoding the bitmap after reset.
     * The size check divides by 1024 with truncation, so 512,999 bytes reads as 500 KB and passes
     * a cap of 500. For example, a first pass of 900 KB under a cap of 500 stops at the first
     * quality whose output is at most 500 KB. Once quality 0 is reached, the loop ends whatever
     * the size.
     */
    private static ByteArrayOutputStream compressToJpegStream(int needSize, int compressUnder, Bitmap resBitmap) {
        int quality;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(needSize), new Integer(compressUnder), resBitmap}, (Object) null, changeQuickRedirect, true, 10337, new Class[]{Integer.TYPE, Integer.TYPE, Bitmap.class}, ByteArrayOutputStream.class);
        if (patchProxyResult.isSupported) {
            return (ByteArrayOutputStream) patchProxyResult.result;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        resBitmap.compress(Bitmap.CompressFormat.JPEG, needSize, baos);
        // Lower the JPEG quality in steps of 5 until the data fits under compressUnder KB
        for (int i = 100; i > 0 && baos.toByteArray().length / 1024 > compressUnder; i = quality) {
            baos.reset();
            quality = i - 5;
            resBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            int needSize2 = baos.toByteArray().length;
        }
        return baos;
    }

    /**
     * Writes in the given format, then reads back only the header to confirm that the file
     * decodes. path is used only by getCompressFormat, which returns JPEG while the preference is
     * off, so the retry can use the same format as the first write. Errors in either write are
     * printed, not thrown, and nothing is returned to report them.
     */
    public static void saveBitmapToFile(Bitmap bitmap, File outputFile, Bitmap.CompressFormat format, int quality, String path) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bitmap, outputFile, format, new Integer(quality), path}, (Object) null, changeQuickRedirect, true, 10338, new Class[]{Bitmap.class, File.class, Bitmap.CompressFormat.class, Integer.TYPE, String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        try (FileOutputStream fos = new FileOutputStream(outputFile)) {
            bitmap.compress(format, quality, fos);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(outputFile.getAbsolutePath(), options);
        // The written file could not be decoded: retry with the format of the source image
        if (options.outWidth <= 0) {
            Bitmap.CompressFormat format2 = getCompressFormat(path);
            try (FileOutputStream fos2 = new FileOutputStream(outputFile)) {
                bitmap.compress(format2, quality, fos2);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }
}

/*
 * Image helpers for the article editor: compress a picked image to a temporary JPEG, write a
 * bitmap to a file with a readback check, pick a compression format from an image's MIME type,
 * save to the gallery, and rotate. saveCompressedImage chains uri decoding, EXIF rotation through
 * rotateBitmapWithRetry and a quality loop. saveBitmapToFile falls back on getCompressFormat.
 * Every method first offers its arguments to PatchProxy under its own id and skips its body when a
 * patch reports isSupported. Some inner steps (rotation, byte compression, MIME lookup) carry
 * their own ids inline, so a patch can replace just that step.
 */
package app.article;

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

import com.baidu.homework.activity.search.newsearchv3.core.FormatBundleCreator;
import com.baidu.homework.base.AppContext;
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

public final class BitmapUtils2 {

    /**
     * 用于检测是否存在补丁，勿修改
     * @see PatchProxy
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //压缩并获取图片文件
    public static File saveCompressedImage(final Context context, final Uri sourceUri, int targetWidth, int targetHeight) {

        // Decodes the uri sampled to the target size, turns it upright from EXIF, and writes a
        // JPEG of about 500 KB or less to a new tmp file. Returns null for a null uri, a failed
        // decode or a failed write. quality and maxSizeKb only feed the patch arguments; the loop below uses its own
        // literals.
        int quality = 100;
        int maxSizeKb = 500;
        // The patch arguments hold seven slots in this order, including the two fixed sizes and a
        // trailing boolean passed as byte 1. They match paramTypes one for one, so the two arrays
        // must change together.
        Object[] saveCompressedImageParams = new Object[]{context, sourceUri, Integer.valueOf(targetWidth), Integer.valueOf(targetHeight), Integer.valueOf(quality), Integer.valueOf(maxSizeKb), Byte.valueOf((byte) 1)};
        ChangeQuickRedirect changeQuick = changeQuickRedirect;
        Class[] paramTypes = {Context.class, Uri.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(saveCompressedImageParams, null, changeQuick, true, 12701, paramTypes, File.class);

        if (result.isSupported) {
            return (File) result.result;
        }

        Bitmap sampledBitmap = null;
        String sourcePath = null;

        // The fully qualified call reaches the bitmaps package's BitmapUtils2, which shares this
        // class's simple name. A null uri or a null decode skips all the work below and ends in
        // the final null return.
        if (sourceUri != null && (sampledBitmap = bitmaps.BitmapUtils2.decodeBitmapFromUri(context, sourceUri, targetWidth, targetHeight)) != null) {
            try {
                // Path lookup errors are only logged; sourcePath then stays null, rotation is
                // skipped and the image is kept as decoded.
                sourcePath = UriPathUtil.getPath(context, sourceUri);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            //sourcePath不为空时，根据源文件的EXIF方向旋转图片
            if (sourcePath != null) {

                Object[] rotateParams = new Object[]{sourcePath, sampledBitmap};
                ChangeQuickRedirect rotateQuick = changeQuickRedirect;
                Class[] rotateTypes = {String.class, Bitmap.class};
                // Id 12699 covers the rotation step alone; a supported patch result replaces the
                // bitmap without any EXIF read.
                PatchProxyResult rotateResult = PatchProxy.proxy(rotateParams, null, rotateQuick, true, 12699, rotateTypes, Bitmap.class);

                if (rotateResult.isSupported) {
                    sampledBitmap = (Bitmap) rotateResult.result;
                } else {
                    try {
                        if (!TextUtils.isEmpty(sourcePath)) {
                            int exifOrientation = new ExifInterface(sourcePath).getAttributeInt("Orientation", 1);
                            // EXIF orientations 6, 3 and 8 map to 90, 180 and 270 degrees. Value
                            // 1, which is also the default when the tag is missing, and the
                            // mirrored values leave the bitmap as decoded.
                            if (exifOrientation == 6 || exifOrientation == 3 || exifOrientation == 8) {
                                // The decoded bitmap is kept because rotateBitmapWithRetry returns
                                // null once all four attempts run out of memory; the image then
                                // stays unrotated rather than lost.
                                Bitmap unrotated = sampledBitmap;
                                if (exifOrientation == 6) {
                                    sampledBitmap = rotateBitmapWithRetry(sampledBitmap, 90);
                                } else if (exifOrientation == 3) {
                                    sampledBitmap = rotateBitmapWithRetry(sampledBitmap, 180);
                                } else if (exifOrientation == 8) {
                                    sampledBitmap = rotateBitmapWithRetry(sampledBitmap, 270);
                                }
                                if (sampledBitmap == null) {
                                    sampledBitmap = unrotated;
                                }
                            }
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    } catch (ExceptionInInitializerError e3) {
                        e3.printStackTrace();
                    } catch (Throwable e4) {
                        // Catching Throwable lets any EXIF or rotation failure, errors included,
                        // fall through to compression with the bitmap as it stands.
                        e4.printStackTrace();
                    }
                }
            }

            // The name joins "tmp-", a timestamp from appendTimestamp and ".jpg", and the file is
            // placed in the TMP directory from DirectoryManager.
            String fileName = androidx.concurrent.futures.SuffixText.d(FormatBundleCreator.appendTimestamp(new StringBuilder("tmp-")), ".jpg");
            File targetFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), fileName);

            Object[] byteArrayParams = new Object[]{Integer.valueOf(quality), Integer.valueOf(maxSizeKb), sampledBitmap};
            ChangeQuickRedirect byteArrayQuick = changeQuickRedirect;
            Class[] byteArrayTypes = new Class[]{Integer.TYPE, Integer.TYPE, Bitmap.class};
            // Id 12702 lets a patch supply the whole compressed stream, which skips the quality
            // loop.
            PatchProxyResult byteArrayResult = PatchProxy.proxy(byteArrayParams, null, byteArrayQuick, true, 12702, byteArrayTypes, ByteArrayOutputStream.class);

            ByteArrayOutputStream byteArrayOutputStream;
            if (byteArrayResult.isSupported) {
                byteArrayOutputStream = (ByteArrayOutputStream) byteArrayResult.result;
            } else {
                byteArrayOutputStream = new ByteArrayOutputStream();

                // Quality steps down by 5 from 100 while the output is over 500 in whole
                // kilobytes. At most 21 encodings run (100, 95, ..., 0), and the quality 0 output
                // is kept whatever its size. Integer division passes 512,999 bytes (500) but not
                // 513,024 bytes (501). Example: 700 KB at 100, then 480 KB at 95, stops with the
                // 95 output.
                int currentQuality = 100;
                sampledBitmap.compress(Bitmap.CompressFormat.JPEG, currentQuality, byteArrayOutputStream);

                //压缩后的大小大于指定KB，重复压缩
                while (currentQuality > 0 && byteArrayOutputStream.toByteArray().length / 1024 > 500) {

                    // reset drops the previous encoding so the stream holds only the latest
                    // attempt; without it the sizes would add up and the loop would never stop
                    // early.
                    byteArrayOutputStream.reset();
                    currentQuality -= 5;
                    sampledBitmap.compress(Bitmap.CompressFormat.JPEG, currentQuality, byteArrayOutputStream);

                    int size = byteArrayOutputStream.toByteArray().length;
                }
            }

            // A write failure is logged and the partial file is deleted; null is returned.
            try (FileOutputStream fileOutputStream = new FileOutputStream(targetFile)) {
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
                fileOutputStream.flush();
            } catch (IOException e5) {
                e5.printStackTrace();
                targetFile.delete();
                return null;
            }

            return targetFile;
        }

        return null;
    }

    /**
     * 压缩图片并写入文件
     */
    public static void saveBitmapToFile(final Bitmap bitmap, final File saveFile, int quality, final String compressFormatSource) {

        // The patch arguments insert Bitmap.CompressFormat.JPEG as a third slot, so a patch for id
        // 12703 sees five arguments for this four-parameter method.
        if (PatchProxy.proxy(new Object[]{bitmap, saveFile, Bitmap.CompressFormat.JPEG, quality, compressFormatSource}, null, changeQuickRedirect, true, 12703, new Class[]{Bitmap.class, File.class, Bitmap.CompressFormat.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        //压缩后的图片写入文件
        try (FileOutputStream fileOutputStream = new FileOutputStream(saveFile)) {
            // The first write is always JPEG at the given quality. Any failure, a null bitmap
            // included, is logged, and the readback below still runs.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Decoding bounds only checks that the written file is readable, without allocating
        // pixels. An outWidth at or below 0 covers both a file the decoder could not read and an
        // empty or failed write.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saveFile.getAbsolutePath(), options);

        //写入的文件无法解码时，按源图格式重新压缩
        if (options.outWidth <= 0) {

            // getCompressFormat reads compressFormatSource as a file path. When its preference
            // allows, the rewrite uses the source image's PNG or WEBP format, and JPEG again
            // otherwise. The outcome of this second write is not checked.
            Bitmap.CompressFormat compressFormat = getCompressFormat(compressFormatSource);

            try (FileOutputStream fileOutputStream = new FileOutputStream(saveFile)) {
                bitmap.compress(compressFormat, quality, fileOutputStream);
            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
    }

    // 根据源图的MIME类型选择压缩格式
    public static Bitmap.CompressFormat getCompressFormat(final String str) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 12666, new Class[]{String.class}, Bitmap.CompressFormat.class);

        if (result.isSupported) {
            return (Bitmap.CompressFormat) result.result;
        }

        // With the KEY_SUPPORT_OTHER_IMAGE_TYPE preference off, every input gives JPEG without the
        // file being read.
        if (PreferenceUtils2.getBoolean(CommonPreference.KEY_SUPPORT_OTHER_IMAGE_TYPE)) {

            // Id 12665 lets a patch supply the MIME string. Otherwise only the bounds of the file
            // at str are decoded to get outMimeType, which is null for a missing or unreadable
            // file.
            PatchProxyResult mimeResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 12665, new Class[]{String.class}, String.class);

            String imageMimeType;
            if (mimeResult.isSupported) {
                imageMimeType = (String) mimeResult.result;
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(str, options);
                imageMimeType = options.outMimeType;
            }

            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

            // Matching is by substring: "image/png" gives PNG, "image/webp" gives WEBP, and
            // "image/gif", null or empty fall back to JPEG.
            if (!TextUtils.isEmpty(imageMimeType)) {
                if (imageMimeType.contains("png")) {
                    compressFormat = Bitmap.CompressFormat.PNG;
                } else if (imageMimeType.contains("webp")) {
                    compressFormat = Bitmap.CompressFormat.WEBP;
                }
            }

            return compressFormat;
        }

        return Bitmap.CompressFormat.JPEG;
    }

    // 保存图片并通知相册扫描
    public static boolean saveToGallery(final Bitmap image, final File file) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        // The patch arguments add JPEG and quality 100 as third and fourth slots, the values this
        // method always uses.
        PatchProxyResult saveResult = PatchProxy.proxy(new Object[]{image, file, Bitmap.CompressFormat.JPEG, Integer.valueOf(100)}, null, changeQuickRedirect, true, 12690, new Class[]{Bitmap.class, File.class, Bitmap.CompressFormat.class, Integer.TYPE}, Boolean.TYPE);
        if (saveResult.isSupported) {
            return ((Boolean) saveResult.result).booleanValue();
        }
        if (image == null || file == null) {
            return false;
        }
        // Writing needs external storage reported as "mounted"; any other state returns false
        // before the file is touched.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            return false;
        }
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        boolean success = false;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // compress reports whether encoding succeeded, and only then is the image registered.
            // flush runs first so the gallery insert reads the complete file while the stream is
            // still open.
            success = image.compress(format, 100, fileOutputStream);
            fileOutputStream.flush();
            if (success) {
                String uri = file.getPath();
                try {
                    // insertImage adds the image to MediaStore, and the broadcast asks the media
                    // scanner to index the file. A FileNotFoundException here is logged and
                    // success stays true.
                    MediaStore.Images.Media.insertImage(AppContext.context.getContentResolver(), uri, "cameraPhoto", "示例应用");
                    AppContext.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e2) {
            e2.printStackTrace();
            // Any failure while writing returns false, after closing the stream if it had been
            // opened.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                    return false;
                } catch (IOException e3) {
                    e3.printStackTrace();
                    return false;
                }
            }
            return false;
        }
        try {
            fileOutputStream.close();
            // A close failure after a good write still returns success.
            return success;
        } catch (IOException e4) {
            e4.printStackTrace();
            return success;
        }
    }

    // 旋转与重试
    public static Bitmap rotateBitmap(final Bitmap origin, final int angle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{origin, Integer.valueOf(angle)}, null, changeQuickRedirect, true, 12672, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // Angle 0, a null bitmap and a recycled one are returned as they are, with no work done.
        if (angle == 0 || origin == null || origin.isRecycled()) {
            return origin;
        }

        Matrix matrix = new Matrix();
        // The rotation is about the centre with filtering. createBitmap sizes the output to the
        // rotated bounds, so 90 degrees on 400x300 gives 300x400.
        matrix.setRotate(angle, origin.getWidth() / 2.0f, origin.getHeight() / 2.0f);

        try {
            Bitmap converted = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
            if (origin != converted) {
                return converted;
            }
            return origin;
        } catch (OutOfMemoryError e) {
            // Out of memory, like any other failure here, returns the unrotated origin, so this
            // method gives null only when origin is null.
            return origin;
        } catch (Throwable e) {
            e.printStackTrace();
            return origin;
        }
    }

    /**
     * Each out-of-memory retry halves the same matrix again. Example: a 4000x3000 bitmap at 90
     * degrees is tried as 3000x4000, 1500x2000, 750x1000 and 375x500, and null comes back if the
     * last also fails. Only OutOfMemoryError is caught, so other failures such as a null bitmap
     * reach the caller.
     */
    public static Bitmap rotateBitmapWithRetry(final Bitmap bitmap, final int degrees) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, Integer.valueOf(degrees)}, null, changeQuickRedirect, true, 12700, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);

        try {
            //尝试原始尺寸旋转
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e1) {
            e1.printStackTrace();

            try {
                //第一次失败，尝试缩小到50%
                matrix.postScale(0.5f, 0.5f);
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();

                try {
                    //第二次失败，尝试缩小到25%
                    matrix.postScale(0.5f, 0.5f);
                    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } catch (OutOfMemoryError e3) {
                    try {
                        //第三次失败，尝试缩小到12.5%
                        matrix.postScale(0.5f, 0.5f);
                        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    } catch (OutOfMemoryError e4) {
                        e4.printStackTrace();
                        return null;
                    }
                }
            }
        }
    }
}

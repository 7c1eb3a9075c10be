/*
 * Stores and recompresses photos under the IMAGE directory from DirectoryManager, keyed by
 * PhotoUtils.PhotoId. savePhotoFile drives the main path: it copies a content Uri into the capture
 * file for the id, fixes orientation, recompresses that file in place through
 * compressedBitmapToFile, and copies the result into a per-id copy file. Decoding retries at a
 * smaller size when memory runs out. The only instance state is tempFile, set by createTempFile
 * and read by getTempFile; the static helpers create a fresh instance when they need the instance
 * methods.
 */
package com.dradenor.parent.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.baidu.homework.common.photo.core.PhotoConstants;
import com.baidu.homework.common.photo.core.PhotoImageUtils;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUriUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.base.CommonPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class PhotoFileUtils {
    public static final String CACHE_AD_IMAGE_PATH = "cache_ad_image_path";
    public static final String CACHE_BIG_PICTUR_PATH = "cache_big_picture_path.jpg";
    public static final String CACHE_MORE_BIG_PICTUR_PATH = "cache_more_big_picture_path_";
    public static final String CACHE_SMALL_PICTUR_PATH = "cache_small_picture_path.jpg";
    /**
     * Formatted with an index and prefixed by the enum name, so CAMERA with index 0 gives
     * "CAMERA_capture_photo_0.jpg".
     */
    public static final String CAPTURE_PHOTO_NAME = "_capture_photo_%d.jpg";
    public static final String COPY_CAPTURE_PHOTO_NAME = "_copy_capture_photo.jpg";
    /**
     * Temp names start with the current time in milliseconds; deleteTempFile finds them by this
     * suffix.
     */
    public static final String TEMP_COPY_CAPTURE_PHOTO_NAME = "_temp_copy_capture_photo.jpg";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until createTempFile runs on this instance; each later call replaces it.
     */
    private File tempFile;

    /**
     * Recompresses the file at str in place, then copies it to the copy file for photoId. Here i
     * is the target size, and zero or less keeps the default decode. Any exception is printed and
     * swallowed, so callers get no failure signal.
     */
    public static void compressPhotoFile(PhotoUtils.PhotoId photoId, String str, int i) {
        if (PatchProxy.proxy(new Object[]{photoId, str, new Integer(i)}, null, changeQuickRedirect, true, 50887, new Class[]{PhotoUtils.PhotoId.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            PhotoFileUtils photoFileUtils = new PhotoFileUtils();
            photoFileUtils.compressedBitmapToFile(str, PhotoConstants.photoQuality, i);
            FileUtils.copyFile(new File(str), photoFileUtils.getCopyPhotoFile(photoId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static File getPhotoFile(PhotoUtils.PhotoId photoId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{photoId}, null, changeQuickRedirect, true, 50885, new Class[]{PhotoUtils.PhotoId.class}, File.class);
        // Uses index 0, so this is the same file as getPhotoFile(photoId, 0).
        return result.isSupported ? (File) result.result : getPhotoFile(photoId, 0);
    }

    public static boolean isFromInternet(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 50891, new Class[]{String.class}, Boolean.TYPE);
        // Null or empty gives false; the prefix test also matches "https" and is case-sensitive.
        return result.isSupported ? (Boolean) result.result : !TextUtils.isEmpty(str) && str.startsWith("http");
    }

    /**
     * Returns true only when the count of distinct reduced colours in the packed pixels is
     * strictly greater than the IMAGE_COLOR_THRESHOLD preference; alpha bits are ignored.
     */
    public static boolean isImage(int[] iArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iArr}, null, changeQuickRedirect, true, 50892, new Class[]{int[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Counts distinct colours after reducing each channel to 16 levels
        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray(4096);
        for (int i : iArr) {
            // Each channel c becomes round(c / 15.9375), from 0 to 16, packed back at bits 16, 8
            // and 0. For example, red 255, green 8 and blue 128 give 16, 1 and 8, which is key
            // 0x100108; pixels with the same key count once.
            sparseBooleanArray.put((((int) Math.round((((i >> 16) & 255) * 1.0d) / 15.9375d)) << 16) | (((int) Math.round((((i >> 8) & 255) * 1.0d) / 15.9375d)) << 8) | ((int) Math.round(((i & 255) * 1.0d) / 15.9375d)), true);
        }
        return sparseBooleanArray.size() > PreferenceHelper.getInt(CommonPreference.IMAGE_COLOR_THRESHOLD);
    }

    /**
     * Returns the absolute path of the capture file for photoId, or null when uri is null, the
     * copy from the content resolver fails, or recompression fails; an orientation failure alone
     * does not stop it.
     */
    public static String savePhotoFile(Activity activity, PhotoUtils.PhotoId photoId, Uri uri, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, photoId, uri, new Integer(i)}, null, changeQuickRedirect, true, 50888, new Class[]{Activity.class, PhotoUtils.PhotoId.class, Uri.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (uri != null) {
            File photoFile = getPhotoFile(photoId);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                if (!photoFile.exists()) {
                    photoFile.createNewFile();
                }
                inputStream = activity.getContentResolver().openInputStream(uri);
                outputStream = new FileOutputStream(photoFile);
                FileUtils.copyStream(inputStream, outputStream);
            } catch (Exception e4) {
                e4.printStackTrace();
                // The finally block still closes both streams before this null is returned.
                return null;
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            try {
                // Runs on the copied file before compression; a failure is printed and the file is
                // used as it is.
                PhotoImageUtils.fixImageOrientation(activity, photoFile.getAbsolutePath());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            PhotoFileUtils photoFileUtils = new PhotoFileUtils();
            String absolutePath = photoFile.getAbsolutePath();
            try {
                // Overwrites the capture file with the recompressed bitmap at photoQuality, then
                // copies it to the copy file, so the returned path and the copy hold the same
                // bytes.
                photoFileUtils.compressedBitmapToFile(absolutePath, PhotoConstants.photoQuality, i);
                FileUtils.copyFile(new File(absolutePath), photoFileUtils.getCopyPhotoFile(photoId));
                return absolutePath;
            } catch (Exception e3) {
                e3.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Decodes the file at str and saves it back over the same path at quality i. When i2 is above
     * zero it passes i2 as both bounds to decodeScaledBitmap; otherwise it decodes within the
     * PhotoConstants.photoWidthSquared limit. Decode failures propagate as Exception.
     */
    public void compressedBitmapToFile(String str, int i, int i2) throws Exception {
        Bitmap compressedBitmap;
        if (PatchProxy.proxy(new Object[]{str, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 50882, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (i2 > 0) {
            compressedBitmap = getCompressedBitmapWidth(str, i2);
        } else {
            compressedBitmap = getCompressedBitmap(str);
        }
        BitmapUtils2.saveBitmap(compressedBitmap, new File(str), i);
    }

    /**
     * Each call makes a new time-stamped file and stores it in tempFile. Creation is tried twice
     * on IOException, and the File is returned even if both attempts fail.
     */
    public File createTempFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50889, new Class[0], File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        this.tempFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE), new Date().getTime() + TEMP_COPY_CAPTURE_PHOTO_NAME);
        if (!this.tempFile.exists()) {
            try {
                this.tempFile.createNewFile();
            } catch (IOException e) {
                try {
                    this.tempFile.createNewFile();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return this.tempFile;
    }

    /**
     * Works from the directory listing, not from tempFile: it returns quietly when the IMAGE
     * directory is missing, and stops after deleting the first name that contains the temp suffix.
     */
    public void deleteTempFile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50890, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        File b2 = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE);
        if (!b2.exists() || !b2.isDirectory()) {
            return;
        }
        String[] list = b2.list();
        for (int i = 0; i < list.length; i++) {
            if (list[i].contains(TEMP_COPY_CAPTURE_PHOTO_NAME)) {
                File file = new File(b2, list[i]);
                file.delete();
                return;
            }
        }
    }

    /**
     * Decodes within PhotoConstants.photoWidthSquared; on OutOfMemoryError it retries once with
     * half that limit, and a second OutOfMemoryError becomes a plain Exception with no message.
     */
    public Bitmap getCompressedBitmap(String str) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 50880, new Class[]{String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        try {
            return BitmapUtils2.decodeFile(new File(str), PhotoConstants.photoWidthSquared);
        } catch (OutOfMemoryError unused) {
            try {
                return BitmapUtils2.decodeFile(new File(str), PhotoConstants.photoWidthSquared / 2);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                throw new Exception();
            }
        }
    }

    public Bitmap getCompressedBitmapWidth(String str, int i) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, 50879, new Class[]{String.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        try {
            // On OutOfMemoryError this falls back to getCompressedBitmap(str), so the result then
            // follows the default limit instead of i.
            return BitmapUtils2.decodeScaledBitmap(new File(str), i, i);
        } catch (OutOfMemoryError unused) {
            return getCompressedBitmap(str);
        }
    }

    /**
     * One copy file per id, for example CAMERA gives "CAMERA_copy_capture_photo.jpg", so each save
     * overwrites the previous copy. Creation is retried once, and the File is returned either way.
     */
    public File getCopyPhotoFile(PhotoUtils.PhotoId photoId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{photoId}, this, changeQuickRedirect, false, 50884, new Class[]{PhotoUtils.PhotoId.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        File file = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE), photoId.name() + COPY_CAPTURE_PHOTO_NAME);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                try {
                    file.createNewFile();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return file;
    }

    public Uri getPhotoUri(PhotoUtils.PhotoId photoId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{photoId}, this, changeQuickRedirect, false, 50883, new Class[]{PhotoUtils.PhotoId.class}, Uri.class);
        // Converts the index-0 capture file, which getPhotoFile creates if missing, through
        // FileUriUtils.
        return result.isSupported ? (Uri) result.result : FileUriUtils.getFileUriFromAppContext(getPhotoFile(photoId));
    }

    public File getTempFile() {
        return this.tempFile;
    }

    /**
     * Different indexes give separate files for the same id. Creation is tried twice on
     * IOException, and the File is returned whether or not it exists.
     */
    public static File getPhotoFile(PhotoUtils.PhotoId photoId, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{photoId, new Integer(i)}, null, changeQuickRedirect, true, 50886, new Class[]{PhotoUtils.PhotoId.class, Integer.TYPE}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        File b2 = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE);
        File file = new File(b2, photoId.name() + String.format(CAPTURE_PHOTO_NAME, Integer.valueOf(i)));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                try {
                    file.createNewFile();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Same retry as getCompressedBitmap(String) with a caller-given limit: if 1000 fails with
     * OutOfMemoryError, 500 is tried, and a second failure throws Exception.
     */
    public Bitmap getCompressedBitmap(String str, int i) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, 50881, new Class[]{String.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        try {
            return BitmapUtils2.decodeFile(new File(str), i);
        } catch (OutOfMemoryError unused) {
            try {
                return BitmapUtils2.decodeFile(new File(str), i / 2);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                throw new Exception();
            }
        }
    }
}

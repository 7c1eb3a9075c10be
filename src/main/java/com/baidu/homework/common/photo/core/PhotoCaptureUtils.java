/*
 * Prepares the local JPEG files behind a captured photo, named after a PhotoId in the image
 * directory, and offers two standalone checks on URLs and pixel data. copyUriToCaptureFile streams
 * a content Uri into the capture file and fixes its orientation. It then recompresses the file in
 * place through compressToFile and decodeBitmap, and copies the result to the
 * "_copy_capture_photo.jpg" file; saveCaptureCopy runs the same last two steps on an existing
 * path. Every method first hands the call to PatchProxy and returns its result when the dispatch
 * reports isSupported.
 */
package com.baidu.homework.common.photo.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.entity.PhotoId;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoCaptureUtils {

    /**
     * Shared by every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callers get either a decoded bitmap or a checked Exception with no message. Any exception
     * other than OutOfMemoryError thrown by decodeFile passes straight through.
     */
    public Bitmap decodeBitmap(String str) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 16439, new Class[]{String.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        try {
            // The first attempt passes PhotoConstants.photoWidthSquared as the size argument; only
            // an OutOfMemoryError moves on to the halved value.
            return BitmapUtils2.decodeFile(new File(str), PhotoConstants.photoWidthSquared);
        } catch (OutOfMemoryError e) {
            // retry at half the size when memory runs out
            try {
                return BitmapUtils2.decodeFile(new File(str), PhotoConstants.photoWidthSquared / 2);
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
                // Turns the second OutOfMemoryError into an Exception, so compressToFile and its
                // callers see an ordinary failure rather than an Error.
                throw new Exception();
            }
        }
    }

    /**
     * Overwrites the file at str with a re-encoded copy at quality i. Decoding happens first, so
     * if it fails the exception propagates before anything is written.
     */
    public void compressToFile(String str, int i) throws Exception {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, 16441, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BitmapUtils2.saveBitmap(decodeBitmap(str), new File(str), i);
    }

    /**
     * Returns the same path on every call for a given PhotoId and creates an empty file if none
     * exists. Creation is tried twice, and a second IOException is only logged, so the returned
     * File may not exist on disk.
     */
    public File getCopyCaptureFile(PhotoId photoId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{photoId}, this, changeQuickRedirect, false, 16443, new Class[]{PhotoId.class}, File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }
        File file = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE), photoId.name() + "_copy_capture_photo.jpg");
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
     * Unlike the copy file, creation is attempted only once. The path is fixed per PhotoId, so
     * each new capture for that id reuses and overwrites this file.
     */
    public static File getCaptureFile(PhotoId photoId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{photoId}, null, changeQuickRedirect, true, 16444, new Class[]{PhotoId.class}, File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }
        File file = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE), photoId.name() + "_capture_photo.jpg");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static File createIndexedCaptureFile(PhotoId photoId, int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{photoId, new Integer(i)}, null, changeQuickRedirect, true, 16445, new Class[]{PhotoId.class, Integer.TYPE}, File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }
        // For example, i = 3 gives the id name, the current milliseconds, then
        // "_capture_photo_3.jpg". Two calls with the same id and index in the same millisecond
        // resolve to the same file.
        File file = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE), photoId.name() + System.currentTimeMillis() + String.format("_capture_photo_%d.jpg", Integer.valueOf(i)));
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
     * The order matters: compression runs first so that the copy receives the recompressed bytes.
     * Any failure is only logged, and the caller gets no signal.
     */
    public static void saveCaptureCopy(PhotoId photoId, String str) {
        if (PatchProxy.proxy(new Object[]{photoId, str}, null, changeQuickRedirect, true, 16446, new Class[]{PhotoId.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            PhotoCaptureUtils photoCaptureUtils = new PhotoCaptureUtils();
            photoCaptureUtils.compressToFile(str, PhotoConstants.photoQuality);
            FileUtils.copyFile(new File(str), photoCaptureUtils.getCopyCaptureFile(photoId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the capture file's absolute path on success. It returns null when uri is null, when
     * opening or streaming fails, or when compression or copying fails. FileOutputStream
     * truncates, so any previous capture for this PhotoId is replaced.
     */
    public static String copyUriToCaptureFile(Activity activity, PhotoId photoId, Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, photoId, uri}, null, changeQuickRedirect, true, 16447, new Class[]{Activity.class, PhotoId.class, Uri.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        InputStream inputStream = null;
        if (uri == null) {
            return null;
        }
        File captureFile = getCaptureFile(photoId);
        OutputStream outputStream = null;
        try {
            if (!captureFile.exists()) {
                captureFile.createNewFile();
            }
            inputStream = activity.getContentResolver().openInputStream(uri);
            outputStream = new FileOutputStream(captureFile);
            FileUtils.copyStream(inputStream, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // A failure in fixImageOrientation is only logged. Compression and copying still run on
            // the raw copy.
            PhotoImageUtils.fixImageOrientation(activity, captureFile.getAbsolutePath());
        } catch (Exception e7) {
            e7.printStackTrace();
        }
        PhotoCaptureUtils photoCaptureUtils = new PhotoCaptureUtils();
        String absolutePath = captureFile.getAbsolutePath();
        try {
            // Same compress-then-copy sequence as saveCaptureCopy, but a failure here makes the
            // method return null instead of the path.
            photoCaptureUtils.compressToFile(absolutePath, PhotoConstants.photoQuality);
            FileUtils.copyFile(new File(absolutePath), photoCaptureUtils.getCopyCaptureFile(photoId));
            return absolutePath;
        } catch (Exception e8) {
            e8.printStackTrace();
            return null;
        }
    }

    public static boolean isHttpUrl(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 16450, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return !TextUtils.isEmpty(str) && str.startsWith("http");
    }

    /**
     * Reports whether the pixels use more distinct coarse colours than the threshold stored under
     * CommonPreference.IMAGE_COLOR_THRESHOLD. An empty array yields zero colours.
     */
    public static boolean hasRichColors(int[] iArr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{iArr}, null, changeQuickRedirect, true, 16451, new Class[]{int[].class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // quantize each RGB channel to 16 levels and count the distinct colours
        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray(4096);
        for (int i : iArr) {
            // Alpha is ignored. For example, pixel 0xFFC88040 has red 200, which gives 200/15.9375
            // ≈ 12.55 and rounds to 13; green 128 gives 8; blue 64 gives 4. The key is
            // (13<<16)|(8<<8)|4, and pixels that round to the same key count once.
            sparseBooleanArray.put(((((int) Math.round(((i >> 16) & 255) / 15.9375d)) << 16) | (((int) Math.round(((i >> 8) & 255) / 15.9375d)) << 8)) | ((int) Math.round((i & 255) / 15.9375d)), true);
        }
        // The comparison is strict: a count equal to the threshold returns false.
        return sparseBooleanArray.size() > PreferenceUtils2.getInt(CommonPreference.IMAGE_COLOR_THRESHOLD);
    }
}

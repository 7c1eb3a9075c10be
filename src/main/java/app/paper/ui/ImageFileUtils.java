/*
 * Static helpers that turn a PhotoInfo or Bitmap into a saved image file, resolve a media content
 * Uri to a file path, and shrink a JPEG under a size limit. loadAndSave passes the bitmap from
 * PhotoImageLoader.loadBitmap to saveRotatedBitmap. That method rotates and writes the bitmap
 * inside a task handed to TaskExecutor.execute, then reports the absolute path to a
 * SavedPathCallback through TaskExecutor.runOnMainThread, or posts ImageSaveFailTask instead when
 * anything throws. Every static method first asks PatchProxy whether the call is handled, and if
 * so returns that result and skips its own body.
 */
package app.paper.ui;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.DirectoryManager;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.File;

import animation.BitmapTransform;
import animation.ImageFileFactory;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

public final class ImageFileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Directory used by createImageFile, taken from DirectoryManager's IMAGE type once, when the
     * class is first loaded.
     */
    public static final File imageDir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE);

    /**
     * Returns a File under imageDir for the given name without creating it on disk; an existing
     * file of that name is deleted first so the caller writes to a fresh path, and null is
     * returned if that step throws.
     */
    public static File createImageFile(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 31964, new Class[]{String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        try {
            File file = new File(imageDir, name);
            if (file.exists()) {
                file.delete();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Nothing is saved until PhotoImageLoader delivers a bitmap, so a load that never completes
     * produces no file and no call to callback.
     */
    public static void loadAndSave(Context context, final PhotoInfo info, final SavedPathCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, info, callback}, null, changeQuickRedirect, true, 31956, new Class[]{Context.class,PhotoInfo.class,SavedPathCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        PhotoImageLoader.loadBitmap(context, info, new PhotoImageLoader.BitmapCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 31972, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                } else {
                    // info.rotate is read here, when the bitmap arrives, not when loadAndSave was
                    // called.
                    saveRotatedBitmap(bitmap, info.rotate, callback);
                }
            }
        });
    }

    /**
     * Writes bitmap, turned by rotate degrees, to a new temp image file and reports its absolute
     * path; the work runs in a TaskExecutor.execute task and the callback is delivered through
     * runOnMainThread.
     */
    public static void saveRotatedBitmap(final Bitmap bitmap, final int rotate, final SavedPathCallback callback) {
        if (PatchProxy.proxy(new Object[]{bitmap, new Integer(rotate), callback}, null, changeQuickRedirect, true, 31955, new Class[]{Bitmap.class,Integer.TYPE,SavedPathCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskExecutor.execute(new Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31969, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    final File file = ImageFileFactory.createTempImageFile();
                    Bitmap outBitmap = bitmap;
                    // Zero means no rotation; any other value, negative ones included, goes
                    // through the Matrix.
                    if (rotate != 0) {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(rotate);
                        try {
                            // If the transform throws, the exception is dropped and outBitmap
                            // stays the unrotated input, so the file is still written, just
                            // without rotation.
                            outBitmap = BitmapTransform.createBitmapScaled(bitmap, matrix, 8);
                        } catch (Exception ignore) {

                        }
                    }
                    // Saved at quality 100 into the temp file created above.
                    BitmapUtils2.saveBitmap(outBitmap, file, 100);
                    TaskExecutor.runOnMainThread(new Task() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void work() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31970, new Class[0], Void.TYPE).isSupported) {
                                return;
                            } else {
                                callback.onSaved(file.getAbsolutePath());
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure in creating or saving the file skips callback entirely; only
                    // ImageSaveFailTask is posted to the main thread.
                    e.printStackTrace();
                    TaskExecutor.runOnMainThread(new ImageSaveFailTask());
                }
            }
        });
    }

    /**
     * Receives the absolute path of the saved image, on the main thread as posted by
     * saveRotatedBitmap.
     */
    public interface SavedPathCallback {
        void onSaved(String path);
    }

    /**
     * 从URI获取图片路径的方法
     */
    public static String getPathFromUri(Uri uri, Application context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, context}, null, changeQuickRedirect, true, 31965, new Class[]{Uri.class,Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A second PatchProxy check under another id; a patch under either id replaces the lookup
        // below.
        PatchProxyResult innerResult = PatchProxy.proxy(new Object[]{uri, context}, null, changeQuickRedirect, true, 31961, new Class[]{Uri.class,Context.class}, String.class);
        if (innerResult.isSupported) {
            return (String) innerResult.result;
        }
        String path = null;
        // Only the DATA column is requested, which holds the file path for media-store image rows.
        String[] projection = new String[] { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // A null cursor, a missing DATA column and an empty result all yield null.
        if (cursor == null) {
            return null;
        }
        try {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column_index);
            }
        } finally {
            // Closing in finally releases the cursor even if reading the row throws.
            cursor.close();
        }
        return path;
    }

    /**
     * Compresses bitmap as JPEG starting at quality 100 and lowers the quality in steps of 5 until
     * the output is at most thresholdKB kilobytes or quality reaches 0, returning the last
     * attempt.
     */
    public static ByteArrayOutputStream compressToLimit(Bitmap bitmap, int thresholdKB) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(100), new Integer(thresholdKB), bitmap}, null, changeQuickRedirect, true, 31959, new Class[]{Integer.TYPE,Integer.TYPE,Bitmap.class}, ByteArrayOutputStream.class);
        if (result.isSupported) {
            return (ByteArrayOutputStream) result.result;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        // Size is counted in whole kilobytes by integer division, so 204,900 bytes counts as 200
        // KB and passes a 200 limit; at most 20 more compressions run, the last at quality 0, and
        // the result can still be over the limit then.
        while (quality > 0 && outputStream.toByteArray().length / 1024 > thresholdKB) {
            // Reset is needed because compress appends to the stream; without it each attempt
            // would be added after the previous bytes.
            outputStream.reset();
            quality -= 5;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            int perSize = outputStream.toByteArray().length;
        }
        return outputStream;
    }
}

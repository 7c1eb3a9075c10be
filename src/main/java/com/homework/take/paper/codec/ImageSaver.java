/*
 * Writes bitmaps to files on a background task and reports back on the main thread through
 * SaveCallback. saveCropped and saveRotated report status 0 on the caller's thread, then either 2
 * followed by the absolute file path, or -1 if anything throws. saveSelectedPhoto chains
 * ImageLoader.loadPhoto into saveRotated using the photo's stored rotation. compressToSize lowers
 * JPEG quality to fit a size limit, saveToGallery inserts a file into the media store, and the
 * remaining helpers build directories and file handles, deleting any existing file of that name.
 */
package com.homework.take.paper.codec;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.common.task.AsyncRunner;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUriUtils;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.util.BitmapCropper;
import com.homework.take.paper.util.TempFileHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 图片保存工具
 */
public class ImageSaver {

    /**
     * Resolved once when the class loads; getImageFile places its files here.
     */
    private static File imageDir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE);

    /**
     * Receives 0 before the work starts, then either 2 followed by onPathReady, or -1 with no
     * path.
     */
    public interface SaveCallback {
        void onStatus(int state);

        void onPathReady(String path);
    }

    public static void saveCropped(final Bitmap bitmap, final ArrayList<Point> pId, final SaveCallback callback) {
        if (callback == null) {
            return;
        }
        // Sent synchronously on the calling thread, before the background task is even queued.
        callback.onStatus(0);
        AsyncRunner.execute(new Task() {
            @Override
            public void work() {
                try {
                    final File file = TempFileHelper.createTempImageFile("path");
                    // Cropping and encoding run on the background task; any exception from them or
                    // from creating the temp file becomes status -1.
                    Bitmap b = BitmapCropper.cropBitmap(bitmap, pId);
                    BitmapUtils2.saveBitmap(b, file, 100);

                    // Results are posted to the main thread; the file is final so the inner task
                    // can read its path.
                    AsyncRunner.runOnMainThread(new Task() {
                        @Override
                        public void work() {
                            callback.onStatus(2);
                            callback.onPathReady(file.getAbsolutePath());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    AsyncRunner.runOnMainThread(new Task() {
                        @Override
                        public void work() {
                            callback.onStatus(-1);
                        }
                    });
                }
            }
        });
    }

    /**
     * A rotate of 0 saves the bitmap unchanged. If building the rotated bitmap throws, the
     * unrotated one is saved and the status is still 2.
     */
    public static void saveRotated(final Bitmap bitmap, final int rotate, final SaveCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onStatus(0);
        AsyncRunner.execute(new Task() {
            @Override
            public void work() {
                try {
                    final File file = TempFileHelper.createTempImageFile("path");
                    // !!! 旋转原图
                    Bitmap b = bitmap;
                    if (rotate != 0) {
                        Matrix m = new Matrix();
                        m.setRotate(rotate);
                        try {
                            b = BitmapCropper.createBitmapWithMatrix(b, m, 8);
                        } catch (Exception e) {
                            // keep the unrotated bitmap
                        }
                    }
                    BitmapUtils2.saveBitmap(b, file, 100);

                    AsyncRunner.runOnMainThread(new Task() {
                        @Override
                        public void work() {
                            callback.onStatus(2);
                            callback.onPathReady(file.getAbsolutePath());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    AsyncRunner.runOnMainThread(new Task() {
                        @Override
                        public void work() {
                            callback.onStatus(-1);
                        }
                    });
                }
            }
        });
    }

    /**
     * If loadPhoto returns early for a null photoInfo or the load fails, the callback receives
     * nothing, not even status 0, because saveRotated is reached only once a bitmap arrives.
     */
    public static void saveSelectedPhoto(Context context, final PhotoInfo photoInfo,
                                         final SaveCallback callback) {
        ImageLoader.loadPhoto(context, photoInfo, new ImageLoader.LoadCallback() {
            @Override
            public void call(Bitmap bitmap) {
                if (PaperTool.debug) {
                    Log.d("PaperPopView", "photoInfo 2 : " + photoInfo);
                }
                saveRotated(bitmap, photoInfo.rotate, callback);
            }
        });
    }

    /**
     * Re-encodes in steps of 5 below startIndex until the whole-KB size is no more than desiredKb or
     * quality reaches 0. Sizes round down: 204,799 bytes counts as 199 KB and passes a limit of
     * 200. If even quality 0 is too big, that larger stream is returned.
     */
    public static ByteArrayOutputStream compressToSize(
            int startIndex, int desiredKb, Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, startIndex, outputStream);
        int trueQuality = startIndex;
        // With startIndex 90 the tries are 90, 85, …, 5, 0, so there are at most 19 encodes. Each
        // size check copies the buffer through toByteArray.
        while (trueQuality > 0 && outputStream.toByteArray().length / 1024 > desiredKb) {
            outputStream.reset();
            trueQuality -= 5;
            bitmap.compress(Bitmap.CompressFormat.JPEG, trueQuality, outputStream);
            int stream_len = outputStream.toByteArray().length;
        }
        return outputStream;
    }

    /**
     * Returns true as soon as the task is queued, before the insert runs, so the result says
     * nothing about success. If insertImage gives no URL, an empty media entry is created instead
     * and the decoded file is written into it as a quality-100 JPEG.
     */
    public static boolean saveToGallery(final File file) {
        AsyncRunner.execute(new Task() {
            @Override
            public void work() {
                try {
                    String url = MediaStore.Images.Media.insertImage(AppContextHolder.getContext().getContentResolver(), file.getPath(), "paPhoto", "示例应用");
                    if (url != null) {
                        // If the path lookup yields null, the File constructor throws and the
                        // outer catch ends the task without broadcasting.
                        File file0 = new File(getImagePathFromUri(Uri.parse(url), AppContextHolder.getContext()));
                        // Asks the media scanner to index the file behind the new entry.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(FileUriUtils.getFileUriWithGrant(AppContextHolder.getContext(), file0, intent));
                        AppContextHolder.getContext().sendBroadcast(intent);

                    } else {

                        Uri insertUri = AppContextHolder.getContext().getContentResolver().insert(MediaStore.Images.Media
                                .EXTERNAL_CONTENT_URI, new ContentValues());
                        if (insertUri == null) {
                            return;
                        }

                        try (
                                OutputStream outputStream = AppContextHolder.getContext().getContentResolver().openOutputStream
                                        (insertUri);
                        ) {
                            Bitmap originBitmap = BitmapFactory.decodeFile(file.getPath());
                            // If the file does not decode, the bitmap is null and this throws,
                            // which sends control to the delete below.
                            originBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            // Removes the half-written entry so no empty image is left in the
                            // media store.
                            AppContextHolder.getContext().getContentResolver().delete(insertUri, null, null);
                        }
                    }

                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
        return true;
    }

    /**
     * Reads the DATA column of the first row. Returns null when the query gives no cursor, the
     * column is missing or there are no rows; the cursor is closed on every path that opens one.
     */
    private static String getImagePathFromUri(Uri uri, Context context) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Builds homework/<dir> under the app's external cache directory. Creation errors are
     * swallowed, so the returned File may not exist on disk.
     */
    public static File getHomeworkDir(String dir) {
        String path = AppContextHolder.getContext().getExternalCacheDir() + File.separator + "homework" + File.separator + dir;
        File file = new File(path);
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            // directory creation failures are ignored
        }
        return file;
    }

    /**
     * Only deletes an existing dir/fileName.pdf and returns the handle; the new file itself is not
     * created here, and a failed delete is not checked.
     */
    public static File createPdfFile(File dir, String fileName) {
        try {
            File file = new File(dir, fileName + ".pdf");
            if (file.exists()) {
                file.delete();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as createPdfFile but in imageDir and with no extension added to fileName.
     */
    public static File getImageFile(String fileName) {
        try {
            File file = new File(imageDir, fileName);
            if (file.exists()) {
                file.delete();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

/*
 * A task that crops bitmap by rects with BitmapTransform.cropBitmap, writes the result to a temp
 * image file at quality 100 and gives its absolute path to callback on the main thread. On any
 * exception it posts BitmapSaveFailTask instead, and callback is not called.
 */
package app.paper.ui;

import android.graphics.Bitmap;

import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;

import animation.BitmapTransform;
import animation.ImageFileFactory;
import app.belnoto.FavoriteUploadCallback;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

/**
 * [保存矩形裁切后的图片]
 */
public final class SaveBitmapTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fields are fixed at construction and read only when work runs, so the bitmap must still
     * be usable then.
     */
    public final Bitmap bitmap;
    public final ArrayList rects;
    public final FavoriteUploadCallback callback;

    public SaveBitmapTask(Bitmap bitmap, ArrayList rects, FavoriteUploadCallback callback) {
        this.bitmap = bitmap;
        this.rects = rects;
        this.callback = callback;
    }

    @Override
    public final void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31966, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            File file = ImageFileFactory.createTempImageFile();
            Bitmap outBitmap = BitmapTransform.cropBitmap(bitmap, rects);
            BitmapUtils2.saveBitmap(outBitmap, file, 100);
            // Posted only after saveBitmap returns, so the path given to callback names a file
            // already written.
            TaskExecutor.runOnMainThread(new Task() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void work() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31967, new Class[0], Void.TYPE).isSupported) {
                        return;
                    } else {
                        callback.onSaved(file.getAbsolutePath());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            TaskExecutor.runOnMainThread(new BitmapSaveFailTask());
        }
    }
}

/*
 * Background task that shrinks a picture file, compresses it, writes the result to a new file and
 * uploads it with BelnoToHelper.uploadImage. Every failure path ends in BelnoToHelper.notifyError,
 * so the callback receives null: a null decode, a failed write or any Throwable. On success, the
 * callback is handed to the upload listeners.
 */
package app.belnoto;

import android.app.Activity;
import android.graphics.Bitmap;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.FileUtils;
import com.homework.take.paper.model.ExampicuploadUpload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.paper.ui.ExifHelper;
import app.paper.ui.ImageFileUtils;
import com.baidu.homework.common.task.Task;

import java.io.File;

public final class ImageCropUploadTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final UploadResultCallback callback;
    public final File imageFile;
    public final InputBase input;

    public ImageCropUploadTask(File file, Activity activity, ExampicuploadUpload.Input input, UploadResultCallback uploadResultCallback) {
        this.imageFile = file;
        this.activity = activity;
        this.input = input;
        this.callback = uploadResultCallback;
    }

    @Override // id.Task
    public void work() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32043, new Class[0], Void.TYPE).isSupported) {
            try {
                // Non-positive limits count as unset. With maxWidth 0 and a screen height of 2340,
                // the decode bounds are 2340 by 2340; with maxSize 0, the compression limit is
                // 300.
                int maxDimension = BelnoToHelper.maxWidth > 0 ? BelnoToHelper.maxWidth : BelnoToHelper.screenHeight;
                int sizeLimit = BelnoToHelper.maxSize > 0 ? BelnoToHelper.maxSize : 300;
                Bitmap decodeScaledBitmap = BitmapUtils2.decodeScaledBitmap(this.imageFile, maxDimension, maxDimension);
                if (decodeScaledBitmap != null) {
                    byte[] byteArray = ImageFileUtils.compressToLimit(decodeScaledBitmap, sizeLimit).toByteArray();
                    File createImageFile = ImageFileUtils.createImageFile("paper_img_" + System.currentTimeMillis() + ".jpg");
                    // The compressed bytes are written as they are into a new timestamped file.
                    // The source file is never written.
                    if (createImageFile == null || !FileUtils.writeBytes(createImageFile.getPath(), byteArray)) {
                        BelnoToHelper.notifyError(null, this.callback);
                        return;
                    }
                    // Exif data goes into the new file before the upload, so the upload sends the
                    // updated file.
                    ExifHelper.writeExifInfo(this.activity, createImageFile);
                    BelnoToHelper.uploadImage(this.activity, this.input, createImageFile, this.callback);
                } else {
                    BelnoToHelper.notifyError(null, this.callback);
                }
            } catch (Throwable throwable) {
                // Catching Throwable also covers an OutOfMemoryError from decoding or compressing
                // a large bitmap, so the callback is still told.
                throwable.printStackTrace();
                BelnoToHelper.notifyError(null, this.callback);
            }
        }
    }
}

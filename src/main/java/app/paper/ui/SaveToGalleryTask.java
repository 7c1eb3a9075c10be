/*
 * A task that copies an image file into the device gallery. It first tries
 * MediaStore.Images.Media.insertImage and, when that returns a Uri string, resolves it to a file
 * path and broadcasts a media scan for it. When insertImage returns null it inserts an empty row
 * into external images and writes the decoded file into it as JPEG. All errors are printed and
 * swallowed, so the caller gets no result either way.
 */
package app.paper.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.FileUriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.OutputStream;

import com.baidu.homework.common.task.Task;

public final class SaveToGalleryTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final File file;

    public SaveToGalleryTask(File file) {
        this.file = file;
    }

    @Override
    public final void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31976, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // The last two arguments are the name and description recorded for the inserted image.
            String url = MediaStore.Images.Media.insertImage(AppContext.application.getContentResolver(), this.file.getPath(), "paPhoto", "示例应用");
            if (url != null) {
                // getPathFromUri reads the DATA column of the new row to find the copied file.
                File picFile = new File(ImageFileUtils.getPathFromUri(Uri.parse(url), AppContext.application));
                Intent intentGallery = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The Uri comes from FileUriUtils, given the intent as well, and is set as the
                // scan target before the broadcast.
                Uri contentUri = FileUriUtils.getFileUriWithGrant(AppContext.application, picFile, intentGallery);
                intentGallery.setData(contentUri);
                AppContext.application.sendBroadcast(intentGallery);
            } else {
                ContentResolver resolver = AppContext.application.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                if (uri != null) {
                    try (OutputStream outputStream = AppContext.application.getContentResolver().openOutputStream(uri)) {
                        // The source is decoded and recompressed as JPEG at quality 100 rather
                        // than copied byte for byte.
                        BitmapFactory.decodeFile(this.file.getPath()).compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        // If writing fails, the row inserted above is deleted so no empty entry
                        // remains.
                        resolver.delete(uri, null, null);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}

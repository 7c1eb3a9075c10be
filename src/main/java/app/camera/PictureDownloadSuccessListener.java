/*
 * Download success path for BigPictureLoadTask. It hides the loading view, replaces the task's
 * imageUrl with the downloaded file's local path, and starts a BitmapDecodeTask for the task's
 * image view.
 */
package app.camera;

import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class PictureDownloadSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BigPictureLoadTask task;

    public PictureDownloadSuccessListener(BigPictureLoadTask bigPictureLoadTask) {
        this.task = bigPictureLoadTask;
    }

    @Override
    public final void onResponse(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18818, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // The download listener delivers a File; any other response type throws here.
            File file = (File) obj;
            if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 18817, new Class[]{File.class}, Void.TYPE).isSupported) {
                this.task.setLoadingVisible(false);
                // After this line imageUrl holds a local file path instead of the remote URL, so
                // any later read of the field sees the file.
                this.task.imageUrl = file.getAbsolutePath();
                new BitmapDecodeTask().execute(new Object[]{this.task.imageUrl, this.task.touchImage});
            }
        }
    }
}

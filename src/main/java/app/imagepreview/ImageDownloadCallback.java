/*
 * Handles the result of the download started by BigPictureLoadTask and finishes through that
 * task's fields. On error it hides the loading view and shows a toast. On success it hides the
 * view and decodes the file into the task's image view.
 */
package app.imagepreview;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import ui.ToastUtil;

public final class ImageDownloadCallback extends FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BigPictureLoadTask preview;

    public ImageDownloadCallback(BigPictureLoadTask preview) {
        this.preview = preview;
    }

    @Override
    public final void onError(RequestError error) {
        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 3210, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
            super.onError(error);
            this.preview.setLoading(false);
            // The toast needs an Activity, so it is skipped when none was passed in the task's
            // params.
            if (this.preview.activity != null) {
                ToastUtil.showToast(this.preview.activity, 2131821563);
            }
        }
    }

    @Override
    public final void onResponse(File response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3209, new Class[]{File.class}, Void.TYPE).isSupported) {
            super.onResponse(response);
            this.preview.setLoading(false);
            // Replaces the task's cachePath with the downloaded file's path before decoding that
            // file.
            this.preview.cachePath = response.getAbsolutePath();
            new BitmapDecodeTask().execute(new Object[]{this.preview.cachePath, this.preview.imageView});
        }
    }
}

/*
 * Finishes one selected photo once its image has been written to a file. It records the path on
 * the photo, starts a gallery save, shows a toast and calls the presenter's dialog callback.
 * startExport makes one instance for each selected photo in its type 3 path, so that callback can
 * run once per photo.
 */
package export;

import app.paper.ui.ImageFileUtils;
import app.paper.ui.SaveToGalleryTask;

import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.pop.DialogDismissAction;
import com.homework.take.paper.pop.PopSaveExportDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;

import ui.ToastUtil;

public final class PhotoSaveCallback implements ImageFileUtils.SavedPathCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExportPresenter presenter;
    public final PhotoInfo photo;

    public PhotoSaveCallback(ExportPresenter exportPresenter, PhotoInfo photoInfo) {
        this.presenter = exportPresenter;
        this.photo = photoInfo;
    }

    @Override
    // app.paper.ui.ImageFileUtils.SavedPathCallback
    public final void onSaved(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect2, false, 31830, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        PhotoInfo photoInfo = this.photo;
        // isSelOrignPic decides which path field receives the file. startExport's empty-path check
        // finds the file only when it reads that same field.
        if (photoInfo.isSelOrignPic) {
            photoInfo.originPicPath = str;
        } else {
            photoInfo.ocrPicPath = str;
        }
        File file = new File(str);
        // If a patch handles the gallery save, its Boolean result is read and not used. Otherwise
        // a SaveToGalleryTask runs on TaskExecutor.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, ImageFileUtils.changeQuickRedirect, true, 31960, new Class[]{File.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            ((Boolean) proxy.result).booleanValue();
        } else {
            TaskExecutor.execute(new SaveToGalleryTask(file));
        }
        ToastUtil.showToast("保存到相册中");
        PopSaveExportDialog.ResultCallback callback = this.presenter.exportCallback;
        // When it is set, the callback must be a DialogDismissAction, or this cast throws.
        if (callback != null) {
            ((DialogDismissAction) callback).accept();
        }
    }
}

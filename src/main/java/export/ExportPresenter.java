/*
 * Runs an export for a photo selection. When several photos are selected, they go to the network
 * as one PDF request. A single photo is handed on by path for types 1 and 2, and type 3 saves each
 * selected photo to a file. setPhotos fills the inherited photos list, and startExport picks the
 * path from multiSelect and the type. The callback classes in this package finish each path.
 * useOriginal chooses between the original and the OCR image. Unless a patch handles the call,
 * startExport ends by logging the export through ExportReporter.
 */
package export;

import android.app.Activity;
import android.content.Context;

import animation.ResultCallback;

import app.dialog2.DialogFactory;
import app.paper.ui.ImageFileUtils;

import com.baidu.homework.common.utils.StringUtils;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.pop.PopSaveExportDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class ExportPresenter extends PhotoSelectionBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true the original picture path is used, otherwise the OCR one. It is also passed to
     * getPdfUrlData and logged as 1 or 0.
     */
    public boolean useOriginal;
    /**
     * PhotoSaveCallback casts this to DialogDismissAction and calls accept after each saved photo.
     * When it is null, that step is skipped.
     */
    public PopSaveExportDialog.ResultCallback exportCallback;

    @Override
    public final void setPhotos(ArrayList arrayList) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect2, false, 31816, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is cleared first, so a second call replaces the photos instead of appending.
        this.photos.clear();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // Each stored item is the result of clo, and its mListRectF is set to a new empty
            // list.
            PhotoInfo clo = ((PhotoInfo) arrayList.get(i)).clo();
            clo.mListRectF = new ArrayList();
            this.photos.add(clo);
        }
    }

    public ExportPresenter(Context context, Activity activity, DialogFactory dialogFactory) {
        super(context, activity, dialogFactory);
    }

    @Override
    public final void startExport(int i, String str, List list) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{list, new Integer(i), str}, this, changeQuickRedirect2, false, 31817, new Class[]{List.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.multiSelect) {
            // Several photos are exported together as one PDF
            if (!PatchProxy.proxy(new Object[]{new Byte(this.useOriginal ? (byte) 1 : (byte) 0), new Integer(i), list}, this, changeQuickRedirect, false, 31822, new Class[]{Boolean.TYPE, Integer.TYPE, List.class}, Void.TYPE).isSupported && this.activity != null) {
                this.presenter.showWaitingDialog(this.activity, "", true);
                // ExportCallback closes this waiting dialog when the result is empty.
                ExportCallback exportCallback = new ExportCallback(this, i);
                this.netData.getPdfUrlData(this.activity, false, this.useOriginal, list, exportCallback);
            }
        } else {
            Context context = this.context;
            if (!PatchProxy.proxy(new Object[]{new Integer(i), list}, this, changeQuickRedirect, false, 31819, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                if (i == 1 || i == 2) {
                    // Types 1 and 2 need exactly one photo. An empty list, two or more photos, or
                    // a null activity does nothing here, but the export is still logged below.
                    if (!PatchProxy.proxy(new Object[]{new Integer(i), list}, this, changeQuickRedirect, false, 31820, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported && list.size() != 0 && this.activity != null && list.size() == 1) {
                        PhotoInfo photoInfo = (PhotoInfo) list.get(0);
                        ExportResultCallback exportResultCallback = new ExportResultCallback(this, i);
                        if (!PatchProxy.proxy(new Object[]{photoInfo, exportResultCallback}, this, changeQuickRedirect, false, 31821, new Class[]{PhotoInfo.class, ResultCallback.class}, Void.TYPE).isSupported && photoInfo != null) {
                            String str2 = photoInfo.originPicPath;
                            // Example: when useOriginal is false, ocrPicPath is used. If that path
                            // is null or empty, the image is loaded and saved first and
                            // PhotoPathCallback gets the new path. Otherwise the path goes
                            // straight to ExportResultCallback.
                            if (!this.useOriginal) {
                                str2 = photoInfo.ocrPicPath;
                            }
                            if (StringUtils.isEmpty(str2)) {
                                ImageFileUtils.loadAndSave(context, photoInfo, new PhotoPathCallback(photoInfo));
                            } else {
                                exportResultCallback.callback(str2);
                            }
                        }
                    }
                } else if (i == 3 && !PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 31823, new Class[]{List.class}, Void.TYPE).isSupported && this.activity != null && context != null) {
                    this.presenter.showWaitingDialog(this.activity, "", true);
                    int size = list.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        PhotoInfo photoInfo2 = (PhotoInfo) list.get(i2);
                        // Only photos with isSel set are saved, so unselected entries in the list
                        // are skipped.
                        if (photoInfo2.isSel) {
                            PhotoSaveCallback photoSaveCallback = new PhotoSaveCallback(this, photoInfo2);
                            ImageFileUtils.loadAndSave(context, photoInfo2, photoSaveCallback);
                        }
                    }
                    this.presenter.dismissWaitingDialog();
                }
            }
        }
        // The count is list.size(), so for type 3 it includes unselected photos.
        ExportReporter.reportExport(i, list.size(), str, this.useOriginal ? 1 : 0, this.multiSelect);
    }
}

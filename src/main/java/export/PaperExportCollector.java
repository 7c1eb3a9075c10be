/*
 * Selection model for exporting paper photos. setPhotos keeps copies of only the photos that have
 * marked regions, and getSelectedCount totals regions across selected photos. startExport asks
 * NetData for a PDF URL; the answer flows through PdfDownloadCallback and then ExportFileCallback,
 * which reads this collector's activity, dialog factory and exportCallback.
 */
package export;

import android.app.Activity;
import android.content.Context;

import app.dialog2.DialogFactory;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.pop.DialogDismissAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PaperExportCollector extends PhotoSelectionBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May stay null; ExportFileCallback fires it only after a non-null PDF file arrives.
     */
    public DialogDismissAction exportCallback;

    @Override // export.PhotoSelectionBase
    public final void startExport(int pageIndex, String filename, List data) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(pageIndex), filename}, this, changeQuickRedirect, false, 31804, new Class[]{List.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The request is sent only in multi-select mode, when the second proxy check is not
        // handled and an activity exists. The waiting dialog opened here is closed by
        // PdfDownloadCallback on an empty URL, otherwise by ExportFileCallback.
        if (this.multiSelect && !PatchProxy.proxy(new Object[]{(byte) 0, new Integer(pageIndex), data}, this, changeQuickRedirect, false, 31806, new Class[]{Boolean.TYPE, Integer.TYPE, List.class}, Void.TYPE).isSupported && this.activity != null) {
            this.presenter.showWaitingDialog(this.activity, "", true);
            PdfDownloadCallback pdfDownloadCallback = new PdfDownloadCallback(this, pageIndex);
            this.netData.getPdfUrlData(this.activity, true, false, data, pdfDownloadCallback);
        }
        // Reporting runs whether or not a request was sent, using the current region count.
        ExportReporter.reportExport(pageIndex, getSelectedCount(), filename, 2, this.multiSelect);
    }

    @Override // export.PhotoSelectionBase
    public final int getSelectedCount() {
        int sum = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31805, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Counts regions rather than photos: two selected photos with 3 and 2 rects give 5.
        // Unselected photos add nothing.
        Iterator iterator = this.photos.iterator();
        while (iterator.hasNext()) {
            PhotoInfo photoInfo = (PhotoInfo) iterator.next();
            if (photoInfo.isSel) {
                sum += photoInfo.mListRectF.size();
            }
        }
        return sum;
    }

    @Override // export.PhotoSelectionBase
    public final void setPhotos(ArrayList dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 31803, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces the previous list. Photos with no rects are dropped, and each kept one is added
        // as its clo() result with viewType set to 2, not as the input object.
        this.photos.clear();
        Iterator iterator = dataList.iterator();
        while (iterator.hasNext()) {
            PhotoInfo photoInfo = (PhotoInfo) iterator.next();
            if (photoInfo.mListRectF.size() > 0) {
                PhotoInfo photoInfo2 = photoInfo.clo();
                photoInfo2.viewType = 2;
                this.photos.add(photoInfo2);
            }
        }
    }

    public PaperExportCollector(Context context, Activity activity, DialogFactory dialogFactory) {
        super(context, activity, dialogFactory);
    }
}

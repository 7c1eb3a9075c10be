/*
 * Exports the photos that carry marked regions as one server-built PDF and reports how many
 * regions were selected. setPhotos keeps only photos whose mListRectF is non-empty and sets
 * viewType 2 on each. export runs the PDF request and download only in PDF mode, then reports
 * stats with getSelectedPageCount as the count and origin mode 2. On success the downloaded file
 * is shared or kept, and the ExportListener gets onResult(1).
 */
package com.homework.take.paper.export;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.homework.common.utils.StringUtils;
import com.homework.take.paper.codec.PaperTool;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.pop.PopSaveExportDialog;
import com.homework.take.paper.util.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogBuilder;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class PdfExportPresenter extends BaseExportPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PopSaveExportDialog.ExportListener exportListener;
    /**
     * Holds the last non-empty URL from the PDF request; the download reads it from here.
     */
    private String pdfUrl = "";
    private boolean selOrignPic;

    public PdfExportPresenter(Context context, Activity activity, DialogBuilder dialog, PopSaveExportDialog.ExportListener exportListener) {
        super(context, activity, dialog);
        this.exportListener = exportListener;
    }

    @Override // com.homework.take.paper.export.BaseExportPresenter
    public void setPhotos(List<PhotoInfo> photos) {
        if (PatchProxy.proxy(new Object[]{photos}, this, changeQuickRedirect, false, 22136, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setPhotos(photos);
        // The list is cleared first so a new call replaces rather than extends it.
        this.photos.clear();
        Iterator<PhotoInfo> it = photos.iterator();
        while (it.hasNext()) {
            PhotoInfo info = it.next();
            // Photos without any rectangle are dropped entirely. Example: inputs with 3, 0 and 2
            // rectangles leave two photos held.
            if (info.mListRectF.size() > 0) {
                PhotoInfo copy = info.clo();
                copy.viewType = 2;
                this.photos.add(copy);
            }
        }
    }

    @Override // com.homework.take.paper.export.BaseExportPresenter
    public void export(List<PhotoInfo> photos, int type, String from) {
        if (PatchProxy.proxy(new Object[]{photos, new Integer(type), from}, this, changeQuickRedirect, false, 22137, new Class[]{List.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.export(photos, type, from);
        // Outside PDF mode no export work is done here; the stats event is still sent.
        if (this.pdfMode) {
            exportPdf(this.selOrignPic, type, photos);
        }
        // The count is the number of selected rectangles rather than photos, and origin mode is
        // always reported as 2.
        ExportStats.reportExport(type, getSelectedPageCount(), this.pdfMode, 2, from);
    }

    @Override // com.homework.take.paper.export.BaseExportPresenter
    public int getSelectedPageCount() {
        int pageCount = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22138, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Sums rectangles over the held, selected photos, not the list passed to export. Example:
        // selected photos with 3 and 2 rectangles and an unselected one with 4 give 5.
        Iterator<PhotoInfo> it = this.photos.iterator();
        while (it.hasNext()) {
            PhotoInfo info = it.next();
            if (info.isSel) {
                pageCount += info.mListRectF.size();
            }
        }
        return pageCount;
    }

    private void exportPdf(boolean origin, final int type, List<PhotoInfo> photos) {
        if (PatchProxy.proxy(new Object[]{new Byte(origin ? (byte) 1 : 0), new Integer(type), photos}, this, changeQuickRedirect, false, 22139, new Class[]{Boolean.TYPE, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no activity nothing happens: no dialog, no request and no listener call.
        if (this.activity != null) {
            this.dialog.showWaitingDialog(this.activity, "", true);
            // true is the flag this presenter passes where ImageExportPresenter passes false;
            // origin is selOrignPic, which nothing in this class sets, so it stays false.
            this.netData.getPdfUrlData(this.activity, true, origin, photos, new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.homework.take.paper.util.ResultCallback
                public void callback(Object o) {
                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 22141, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onPdfUrl((String) o);
                }

                public void onPdfUrl(String url) {
                    if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 22140, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // An empty or null URL stops the export with a failure toast and closes the
                    // waiting dialog; no download starts.
                    if (StringUtils.isEmpty(url)) {
                        DialogBuilder.showToast("导出失败");
                        PdfExportPresenter.this.dialog.dismissWaitingDialog();
                        return;
                    }
                    PdfExportPresenter.this.pdfUrl = url;
                    // The download uses a different file-name prefix from the image presenter's
                    // "paper_".
                    PdfExportPresenter.this.netData.downLoadPdf(PdfExportPresenter.this.pdfUrl, "错题_", new ResultCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.homework.take.paper.util.ResultCallback
                        public void callback(Object o) {
                            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 22143, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            onPdfFile((File) o);
                        }

                        public void onPdfFile(File file) {
                            if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 22142, new Class[]{File.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Dismissed before the null check so both outcomes close the dialog.
                            PdfExportPresenter.this.dialog.dismissWaitingDialog();
                            if (file == null) {
                                DialogBuilder.showToast("导出失败");
                                return;
                            }
                            // Type 1 goes to shareImageToQq and type 2 to shareImageToWx; any
                            // other type only shows the saved-location toast.
                            if (type == 1) {
                                PaperTool.shareImageToQq(PdfExportPresenter.this.activity, file);
                            } else if (type == 2) {
                                PaperTool.shareImageToWx(PdfExportPresenter.this.activity, file);
                            } else {
                                DialogBuilder.showToast("已保存在homework/paper下");
                            }
                            if (PaperTool.debug) {
                                Log.d("PaperPopView", "path " + file.getAbsolutePath());
                            }
                            if (PdfExportPresenter.this.exportListener != null) {
                                PdfExportPresenter.this.exportListener.onResult(1);
                            }
                        }
                    });
                }
            });
        }
    }
}

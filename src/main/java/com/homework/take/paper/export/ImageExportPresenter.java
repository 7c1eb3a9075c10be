/*
 * Exports photos either as one PDF built by the server or as single images shared or saved to the
 * album. setPhotos refills the shared list with the objects clo() returns, each with an empty
 * rectangle list, and setOriginPicSelected picks whether original or OCR images are used. export
 * then branches on pdfMode: the PDF path asks NetData for a URL, downloads the file and shares or
 * keeps it, while the image path resolves or saves an image file first. Each route notifies the
 * ExportListener with 1 on success, and export always reports the attempt to ExportStats.
 */
package com.homework.take.paper.export;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.homework.common.utils.StringUtils;
import com.homework.take.paper.codec.ImageSaver;
import com.homework.take.paper.codec.PaperTool;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.pop.PopSaveExportDialog;
import com.homework.take.paper.util.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.dialog.DialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageExportPresenter extends BaseExportPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Told onResult(1) after each successful share or save; may be null, and every call site
     * checks for that.
     */
    private PopSaveExportDialog.ExportListener exportListener;
    /**
     * Holds the last non-empty URL returned by the PDF request; the download reads it back from
     * here.
     */
    private String pdfUrl = "";
    /**
     * Chooses originPicPath over ocrPicPath when resolving image paths, and which flag the PDF
     * request receives.
     */
    private boolean selOrignPic;

    public ImageExportPresenter(Context context, Activity activity, DialogBuilder dialog, PopSaveExportDialog.ExportListener exportListener) {
        super(context, activity, dialog);
        this.exportListener = exportListener;
    }

    @Override // com.homework.take.paper.export.BaseExportPresenter
    public void setPhotos(List<PhotoInfo> photos) {
        if (PatchProxy.proxy(new Object[]{photos}, this, changeQuickRedirect, false, 22149, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setPhotos(photos);
        // Clears first so repeated calls replace the list instead of appending to it.
        this.photos.clear();
        Iterator<PhotoInfo> it = photos.iterator();
        while (it.hasNext()) {
            PhotoInfo info = it.next();
            PhotoInfo copy = info.clo();
            // Each object added gets a fresh, empty mListRectF, so the held photos carry no
            // rectangles.
            copy.mListRectF = new ArrayList<>();
            this.photos.add(copy);
        }
    }

    @Override // com.homework.take.paper.export.BaseExportPresenter
    public void export(List<PhotoInfo> photos, int type, String from) {
        if (PatchProxy.proxy(new Object[]{photos, new Integer(type), from}, this, changeQuickRedirect, false, 22150, new Class[]{List.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.export(photos, type, from);
        // pdfMode must be set through setPdfMode before export; the stats call below runs
        // whichever branch was taken and whether or not the async work succeeds.
        if (this.pdfMode) {
            exportPdf(this.selOrignPic, type, photos);
        } else {
            exportPhotos(type, photos);
        }
        // Origin mode is reported as 1 or 0 from selOrignPic, and the count as the size of the
        // list passed in.
        ExportStats.reportExport(type, photos.size(), this.pdfMode, this.selOrignPic ? 1 : 0, from);
    }

    @Override // com.homework.take.paper.export.BaseExportPresenter
    public void setOriginPicSelected(boolean originPic) {
        if (PatchProxy.proxy(new Object[]{new Byte(originPic ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 22151, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setOriginPicSelected(originPic);
        // Only the photos currently held are updated; a later setPhotos brings in new objects that
        // keep their own isSelOrignPic.
        Iterator<PhotoInfo> it = this.photos.iterator();
        while (it.hasNext()) {
            it.next().isSelOrignPic = originPic;
        }
        this.selOrignPic = originPic;
    }

    private void exportPhotos(int type, List<PhotoInfo> photos) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), photos}, this, changeQuickRedirect, false, 22152, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Types 1 and 2 share a single image and type 3 saves every selected photo; any other type
        // does nothing.
        if (type == 1 || type == 2) {
            exportSinglePhoto(type, photos);
        } else if (type == 3) {
            saveAllToAlbum(photos);
        }
    }

    private void exportSinglePhoto(final int type, List<PhotoInfo> photos) {
        // Work starts only when there is no patch, an activity is set and the list holds exactly
        // one photo; any other size returns silently with no listener call.
        if (!PatchProxy.proxy(new Object[]{new Integer(type), photos}, this, changeQuickRedirect, false, 22153, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported && photos != null && photos.size() != 0 && this.activity != null && photos.size() == 1) {
            resolvePicPath(photos.get(0), new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.homework.take.paper.util.ResultCallback
                public void callback(Object o) {
                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 22158, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onPath((String) o);
                }

                public void onPath(String path) {
                    if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 22157, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // type is captured from the enclosing call, so the share target is fixed when
                    // export was invoked, not when the path arrives.
                    if (type == 1) {
                        PaperTool.shareToWx(ImageExportPresenter.this.activity, path);
                    } else if (type == 2) {
                        PaperTool.shareToQq(ImageExportPresenter.this.activity, path);
                    } else {
                        DialogBuilder.showToast("导出成功");
                    }
                    // The listener is notified after the share call starts, not after the share
                    // itself completes.
                    if (ImageExportPresenter.this.exportListener != null) {
                        ImageExportPresenter.this.exportListener.onResult(1);
                    }
                    if (PaperTool.debug) {
                        Log.d("PaperPopView", "path " + path);
                    }
                }
            });
        }
    }

    private void resolvePicPath(PhotoInfo photoInfo, ResultCallback<String> callback) {
        if (!PatchProxy.proxy(new Object[]{photoInfo, callback}, this, changeQuickRedirect, false, 22154, new Class[]{PhotoInfo.class, ResultCallback.class}, Void.TYPE).isSupported && photoInfo != null) {
            // The original path is used only when selOrignPic is true; otherwise the OCR path
            // replaces it, even if an original path is stored.
            String path = photoInfo.originPicPath;
            if (!this.selOrignPic) {
                path = photoInfo.ocrPicPath;
            }
            // With no stored path the image is saved and the new path cached on photoInfo. The
            // callback then receives the new path.
            if (StringUtils.isEmpty(path)) {
                ImageSaver.saveSelectedPhoto(this.context, photoInfo, new ImageSaver.SaveCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.homework.take.paper.codec.ImageSaver.SaveCallback
                    public void onStatus(int status) {
                    }

                    @Override // com.homework.take.paper.codec.ImageSaver.SaveCallback
                    public void onPathReady(String path) {
                        if (photoInfo != null) {
                            // The cache field is chosen by the photo's own isSelOrignPic, which
                            // setOriginPicSelected keeps in step with selOrignPic for held photos.
                            if (photoInfo.isSelOrignPic) {
                                photoInfo.originPicPath = path;
                            } else {
                                photoInfo.ocrPicPath = path;
                            }
                        }
                        if (callback != null) {
                            callback.callback(path);
                        }
                    }
                });
            } else if (callback != null) {
                // A path already stored is passed straight on without saving the image again.
                callback.callback(path);
            }
        }
    }

    private void exportPdf(boolean origin, final int type, List<PhotoInfo> photos) {
        if (PatchProxy.proxy(new Object[]{new Byte(origin ? (byte) 1 : 0), new Integer(type), photos}, this, changeQuickRedirect, false, 22155, new Class[]{Boolean.TYPE, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no activity nothing happens: no waiting dialog, no request and no listener call.
        if (this.activity != null) {
            // The waiting dialog stays up through both the URL request and the download; each
            // failure branch and the final file callback dismiss it.
            this.dialog.showWaitingDialog(this.activity, "", true);
            // The false argument is what this presenter passes in contrast to the true that
            // PdfExportPresenter passes; origin forwards selOrignPic.
            this.netData.getPdfUrlData(this.activity, false, origin, photos, new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.homework.take.paper.util.ResultCallback
                public void callback(Object o) {
                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 22160, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onPdfUrl((String) o);
                }

                public void onPdfUrl(String url) {
                    if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 22159, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // An empty or null URL ends the export here with a failure toast, and the
                    // download is never started.
                    if (StringUtils.isEmpty(url)) {
                        DialogBuilder.showToast("导出失败");
                        ImageExportPresenter.this.dialog.dismissWaitingDialog();
                        return;
                    }
                    ImageExportPresenter.this.pdfUrl = url;
                    // "paper_" is the file-name prefix given to the download.
                    ImageExportPresenter.this.netData.downLoadPdf(ImageExportPresenter.this.pdfUrl, "paper_", new ResultCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.homework.take.paper.util.ResultCallback
                        public void callback(Object o) {
                            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 22162, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            onPdfFile((File) o);
                        }

                        public void onPdfFile(File file) {
                            if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 22161, new Class[]{File.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Dismissed before the null check so the dialog closes on both success
                            // and failure.
                            ImageExportPresenter.this.dialog.dismissWaitingDialog();
                            if (file == null) {
                                DialogBuilder.showToast("导出失败");
                                return;
                            }
                            // Type 1 goes to shareImageToQq and type 2 to shareImageToWx here; any
                            // other type only shows the saved-location toast.
                            if (type == 1) {
                                PaperTool.shareImageToQq(ImageExportPresenter.this.activity, file);
                            } else if (type == 2) {
                                PaperTool.shareImageToWx(ImageExportPresenter.this.activity, file);
                            } else {
                                DialogBuilder.showToast("已保存在homework/paper下");
                            }
                            if (PaperTool.debug) {
                                Log.d("PaperPopView", "path " + file.getAbsolutePath());
                            }
                            if (ImageExportPresenter.this.exportListener != null) {
                                ImageExportPresenter.this.exportListener.onResult(1);
                            }
                        }
                    });
                }
            });
        }
    }

    private void saveAllToAlbum(List<PhotoInfo> photos) {
        // Needs both an activity for the dialog and a context for ImageSaver; otherwise nothing is
        // saved.
        if (!PatchProxy.proxy(new Object[]{photos}, this, changeQuickRedirect, false, 22156, new Class[]{List.class}, Void.TYPE).isSupported && this.activity != null && this.context != null) {
            this.dialog.showWaitingDialog(this.activity, "", true);
            Iterator<PhotoInfo> it = photos.iterator();
            while (it.hasNext()) {
                final PhotoInfo photo = it.next();
                // Only photos marked isSel in the passed list are saved; unselected ones are
                // skipped without any callback.
                if (photo.isSel) {
                    if (PaperTool.debug) {
                        Log.d("PaperPopView", "photoInfo 1 : " + photo);
                    }
                    ImageSaver.saveSelectedPhoto(this.context, photo, new ImageSaver.SaveCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.homework.take.paper.codec.ImageSaver.SaveCallback
                        public void onPathReady(String path) {
                            if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 22163, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The new path is cached on the photo, by its isSelOrignPic, before
                            // the copy into the gallery.
                            if (photo != null) {
                                if (photo.isSelOrignPic) {
                                    photo.originPicPath = path;
                                } else {
                                    photo.ocrPicPath = path;
                                }
                            }
                            ImageSaver.saveToGallery(new File(path));
                            // The toast and the listener call run once per saved photo, so saving
                            // three photos fires onResult(1) three times.
                            DialogBuilder.showToast("保存到相册中");
                            if (ImageExportPresenter.this.exportListener != null) {
                                ImageExportPresenter.this.exportListener.onResult(1);
                            }
                            if (PaperTool.debug) {
                                Log.d("PaperPopView", "photoInfo: " + photo);
                                Log.d("PaperPopView", " path  " + path);
                            }
                        }

                        @Override // com.homework.take.paper.codec.ImageSaver.SaveCallback
                        public void onStatus(int status) {
                        }
                    });
                }
            }
            // Runs as soon as the loop has handed each selected photo to
            // ImageSaver.saveSelectedPhoto.
            this.dialog.dismissWaitingDialog();
        }
    }
}

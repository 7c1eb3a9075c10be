/*
 * Builds a PDF of a set of photos in two steps: getPdfUrlData asks the server for an export URL,
 * and downLoadPdf saves a PDF into the external cache under homework/paper. Both report back
 * through a ResultCallback rather than a return value. The public fields pdfOcrUrl, pdfOrignUrl
 * and pdfFile act as a cache that short-circuits these calls when already filled. clearPdfUrl and
 * clearPdfFile reset that cache so the next call goes to the network again.
 */
package com.homework.take.paper.model;

import android.app.Activity;
import android.text.TextUtils;

import androidx.constraintlayout.core.BuilderMapHelper;
import androidx.core.content.AppendLogHelper;

import animation.JsonConverter;
import animation.ResultCallback;

import app.paper.ui.PhotoImageLoader;
import app.paper.ui.PhotoInfoEncoder;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.baidu.homework.activity.search.newsearchv3.core.FormatBundleCreator;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NetData {
    /**
     * Cached export URLs, one per picture kind: when non-empty, getPdfUrlData returns the matching
     * one instead of sending a request.
     */
    public String pdfOcrUrl = "";
    public String pdfOrignUrl = "";

    /**
     * When non-null, downLoadPdf returns this file at once without downloading; it is not assigned
     * by the download path here.
     */
    public File pdfFile;

    public NetData() {
    }

    public void clearPdfUrl() {
        this.pdfOcrUrl = "";
        this.pdfOrignUrl = "";
    }

    /**
     * Reports a File on success and null on failure, cancel or error. picDir is what gets passed
     * as the address to download from, while pdfUrl is only used to build the local file name.
     */
    public void downLoadPdf(final String picDir, final String pdfUrl, final ResultCallback<File> paperCallInterface) {
        if (pdfFile == null) {
            // An empty picDir fails with a null result before any directory is touched.
            if (TextUtils.isEmpty(picDir)) {
                errorView(paperCallInterface);
                return;
            }
            // 外部缓存目录下的 homework/paper 目录
            StringBuilder builder = new StringBuilder().append(AppContext.context.getExternalCacheDir());
            String separator = File.separator;
            final File externalPdfDir = new File(AppendLogHelper.b(builder, separator, "homework", separator, "paper"));
            // Directory creation errors are swallowed, so the download is still attempted either
            // way.
            try {
                if (!externalPdfDir.getParentFile().exists()) {
                    externalPdfDir.getParentFile().mkdirs();
                }
                if (!externalPdfDir.exists()) {
                    externalPdfDir.mkdirs();
                }
            } catch (Exception e) {
                // 目录创建失败时忽略
            }
            if (externalPdfDir == null) {
                errorView(paperCallInterface);
                return;
            }
            // The local name is derived from pdfUrl and gets a .pdf extension just below.
            String fileName = FormatBundleCreator.appendTimestamp(BuilderMapHelper.c(pdfUrl));
            File downLoadPdfFile;
            try {
                downLoadPdfFile = new File(externalPdfDir, fileName + ".pdf");
                // Any existing file at that path is deleted so the download writes to an empty
                // target.
                if (downLoadPdfFile.exists()) {
                    downLoadPdfFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                downLoadPdfFile = null;
            }
            if (downLoadPdfFile != null) {
                // Cancel and error both map to a null result, progress goes only to the base
                // listener, and the response File is handed to the caller without being stored in
                // pdfFile.
                downLoadPdf(downLoadPdfFile.getAbsolutePath(), picDir, new FileDownloadRequest.Listener() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                        errorView(paperCallInterface);
                    }

                    @Override
                    public void onError(RequestError volleyError) {
                        super.onError(volleyError);
                        errorView(paperCallInterface);
                    }

                    @Override
                    public void onProgress(long total, long current) {
                        super.onProgress(total, current);
                    }

                    @Override
                    public void onResponse(File response) {
                        super.onResponse(response);
                        if (paperCallInterface != null) {
                            paperCallInterface.callback(response);
                        }
                    }
                });
            } else {
                errorView(paperCallInterface);
            }
        } else {
            if (paperCallInterface != null) {
                paperCallInterface.callback(pdfFile);
            }
        }
    }

    /**
     * isOhter selects the original pids and pdfOrignUrl, otherwise the OCR pids and pdfOcrUrl. A
     * null list or context returns without ever calling the callback.
     */
    public void getPdfUrlData(Activity context, final boolean addOcrTracking, boolean isOhter, List<PhotoInfo> list, final ResultCallback<String> paperCallInterface) {
        if (list == null || context == null) {
            return;
        }
        if (isOhter) {
            // The cached URL is only returned when a callback exists; with a null callback the
            // request is still sent.
            if (!TextUtils.isEmpty(pdfOrignUrl) && paperCallInterface != null) {
                paperCallInterface.callback(pdfOrignUrl);
                return;
            }
        } else {
            if (!TextUtils.isEmpty(pdfOcrUrl) && paperCallInterface != null) {
                paperCallInterface.callback(pdfOcrUrl);
                return;
            }
        }

        // One entry per photo in list order, each with its rotation appended; for example three
        // photos give a three-element JSON array.
        List<String> pids = new ArrayList<String>();
        if (isOhter) {
            for (PhotoInfo o : list) {
                String originPid;
                originPid = o.originPid;
                pids.add(PhotoImageLoader.appendRotation(o.rotate, originPid));
            }
        } else {
            for (PhotoInfo o : list) {
                String ocrPid;
                ocrPid = o.ocrPid;
                pids.add(PhotoImageLoader.appendRotation(o.rotate, ocrPid));
            }
        }
        String json = JsonConverter.toJson(pids);

        // Null results from the converter or the encoder become empty strings, so buildInput never
        // receives null.
        if (json == null) {
            json = "";
        }
        String photoInfoJsons;
        // Full photo details are encoded only when addOcrTracking is true.
        if (addOcrTracking) {
            photoInfoJsons = PhotoInfoEncoder.encodePhotoInfos(list);
        } else {
            photoInfoJsons = "";
        }
        if (photoInfoJsons == null) {
            photoInfoJsons = "";
        }
        ExampicuploadExportpdf.Input input = ExampicuploadExportpdf.Input.buildInput(json, photoInfoJsons);
        NetRequest.request(context, input, new NetRequest.ResponseListener<ExampicuploadExportpdf>() {
            public void onResponse(ExampicuploadExportpdf response) {
                // A null response produces no callback at all; otherwise pdfUrl is passed through
                // as is, and the cached URL fields are not updated.
                if (response != null) {
                    String url = response.pdfUrl;
                    if (paperCallInterface != null) {
                        paperCallInterface.callback(url);
                    }
                }
            }
        }, new NetRequest.ErrorListener() {
            // A network failure is reported as an empty string, not null.
            public void onErrorResponse(NetException err) {
                if (paperCallInterface != null) {
                    paperCallInterface.callback("");
                }

            }
        });
    }

    public void clearPdfFile() {
        this.pdfFile = null;
    }

    private void downLoadPdf(String localPath, String pdfUrl, FileDownloadRequest.Listener listen) {
        NetRequest.getInstance().download(localPath, pdfUrl, listen);
    }

    /**
     * Shared failure path for downLoadPdf: a null File tells the caller the download did not
     * happen.
     */
    private void errorView(ResultCallback<File> paperCallInterface) {
        if (paperCallInterface != null) {
            paperCallInterface.callback(null);
        }
    }
}

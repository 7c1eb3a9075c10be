/*
 * Gets a printable PDF for print type 1 or 2 and keeps it for reuse. loadPdf returns the kept copy
 * when its file still exists. Otherwise ywPrintFetch posts a JSON request through NetRequest,
 * stores the returned URLs, and hands pdfUrl to downLoadPdf, which fills the matching
 * YwPrinterPdfInfo and reports onSuccess. The callback gets onLoading stages 1 (request sent), 2
 * (download started) and 3 (percent done), and errorView reports each failure as onFail(-1, null).
 * setActivity must be called before loading, since a missing or finishing activity fails at once.
 */
package com.dradenor.parent.activity.printer.yw;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.activity.printer.Download;
import com.dradenor.parent.activity.printer.InnerCallBack;
import com.dradenor.parent.activity.printer.PrinterTool;
import com.dradenor.parent.common.net.model.v1.YwPrint;

import java.io.File;

import org.json.JSONObject;

/**
 * pdf 加载功能
 */
public class YwLoadPdf {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copied once when the instance is built, so later changes to PrinterTool.isDebug do not reach
     * an existing loader.
     */
    private boolean isDebug = PrinterTool.isDebug;

    /**
     * Each title is both the name of the downloaded file and the practiceType recorded for its
     * print type.
     */
    public static final String title1 = "看拼音写汉字";
    public static final String title2 = "字帖打印";

    private Activity mActivity;
    /**
     * One info object per print type, kept across calls, so a second load of the same type can
     * skip the network.
     */
    private YwPrinterPdfInfo mPrinterPdfInfoType1 = new YwPrinterPdfInfo();
    private YwPrinterPdfInfo mPrinterPdfInfoType2 = new YwPrinterPdfInfo();

    private InnerCallBack<YwPrinterPdfInfo> mInnerCallBack;

    private String mTextName; //课文名称
    private int wordCount;    //字数

    /**
     * Package-private, so instances are made inside this package and set up through the chained
     * setters below.
     */
    YwLoadPdf() {

    }

    public YwLoadPdf setInnerCallBack(InnerCallBack<YwPrinterPdfInfo> innerCallBack) {
        mInnerCallBack = innerCallBack;
        return this;
    }

    public YwLoadPdf setTextName(String name) {
        this.mTextName = name;
        return this;
    }

    public YwLoadPdf setWordCount(int wordCount) {
        this.wordCount = wordCount;
        return this;
    }

    public YwLoadPdf setActivity(Activity activity) {
        this.mActivity = activity;
        return this;
    }

    private void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36019,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPrinterPdfInfoType1.clear();
        mPrinterPdfInfoType2.clear();
    }

    /**
     * The saved info is chosen by printType alone, so a call with different textIds but the same
     * type gets the saved PDF back while its file exists.
     */
    public void loadPdf(String textIds, int printType, String fileTitle) {
        if (PatchProxy.proxy(new Object[]{textIds, Integer.valueOf(printType), fileTitle}, this, changeQuickRedirect, false, 36020, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        YwPrinterPdfInfo printerPdfInfo = null;
        if (printType == 1) {
            printerPdfInfo = mPrinterPdfInfoType1;
        } else if (printType == 2) {
            printerPdfInfo = mPrinterPdfInfoType2;
        }

        if (isDebug) {
            Log.d("YwLoadPdf", "printerPdfInfo:" + printerPdfInfo);
        }

        // A printType other than 1 or 2 has no saved info, so it always goes to the network.
        if (printerPdfInfo == null || printerPdfInfo.pdfFile == null || !(printerPdfInfo.pdfFile.exists())) {
            ywPrintFetch(textIds, printType, fileTitle);
        } else {
            if (mInnerCallBack != null) {
                mInnerCallBack.onSuccess(printerPdfInfo);
            }
        }
    }

    private void ywPrintFetch(String textIds, final int printType, String fileTitle) {
        if (PatchProxy.proxy(new Object[]{textIds, Integer.valueOf(printType), fileTitle}, this, changeQuickRedirect, false, 36021, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // NetRequest needs a live activity, so the request is refused before any loading stage is
        // reported.
        if (mActivity == null || mActivity.isFinishing()) {
            errorView();
            return;
        }
        if (mInnerCallBack != null) {
            mInnerCallBack.onLoading(1, null);
        }

        // If a put fails, the error is only logged and the request still goes out with whatever
        // fields were set.
        JSONObject textObj = new JSONObject();
        try {
            textObj.put("textIds", textIds);
            textObj.put("printType", printType);
            textObj.put("fileTitle", fileTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isDebug) {
            Log.d("YwLoadPdf", textObj.toString());
        }

        YwPrint.Input buildInput = YwPrint.Input.buildInput(textObj.toString());
        NetRequest.request(mActivity, buildInput, new NetRequest.ResponseListener<YwPrint>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(YwPrint response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 36029, new Class[]{YwPrint.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null response calls neither onSuccess nor onFail, so the callback stays in
                // loading stage 1.
                if (response != null) {
                    if (isDebug) {
                        Log.d("YwLoadPdf", "response.pdfUrl" + response.pdfUrl);
                        Log.d("YwLoadPdf", "response.sendMailUrl" + response.sendMailUrl);
                    }

                    // The URLs are stored before the download starts, so they stay on the saved
                    // info even if the download then fails.
                    setPrinterInfo(printType, response);

                    downLoadPdf(printType, response.pdfUrl);
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onErrorResponse(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 36031, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isDebug) {
                    Log.d("YwLoadPdf", "netError" + (error.getMessage()));
                }
                errorView();
            }
        });
    }

    //下载pdf
    private void downLoadPdf(final int printType, String pdfUrl) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(printType), pdfUrl}, this, changeQuickRedirect, false, 36022, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(pdfUrl)) {
            errorView();
            return;
        }

        // Any type other than 1 takes title2 as the file name. For a type outside 1 and 2,
        // setPrinterInfo later stores nothing and no success is reported.
        String fileNme = printType == 1 ? title1 : title2;
        File file = Download.createDestFile(fileNme, mTextName);
        // The file cannot be created here, so the load fails before any download starts.
        if (file == null) {
            errorView();
            return;
        }

        if (mInnerCallBack != null) {
            mInnerCallBack.onLoading(2, null);
        }
        Download.downLoadPdf(file.getAbsolutePath(), pdfUrl, new FileDownloadRequest.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(File response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 36032, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onResponse(response);
                // The File overload completes the saved info and fires onSuccess; reaching it is
                // the only way a fresh download succeeds.
                setPrinterInfo(printType, response);
            }

            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36033, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onCancel();
                errorView();
            }

            public void onProgress(long total, long current) {
                if (PatchProxy.proxy(new Object[]{Long.valueOf(total), Long.valueOf(current)}, this, changeQuickRedirect, false, 36034, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onProgress(total, current);
                // The check for a positive total avoids dividing by zero. current * 100 is done in
                // long before the cast, so large files do not overflow. For example, total 2000
                // and current 500 give 25.
                if (total > 0) {
                    if (mInnerCallBack != null) {
                        mInnerCallBack.onLoading(3, (int) ((current * 100) / total));
                    }
                }
            }

            public void onError(RequestError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 36035, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(error);
                errorView();
            }
        });
    }

    /**
     * This overload only records URLs; it reports nothing and has no patch hook.
     */
    private void setPrinterInfo(int printType, YwPrint response) {
        if (printType == 1) {
            mPrinterPdfInfoType1.pdfUrl = response.pdfUrl;
            mPrinterPdfInfoType1.sendMailUrl = response.sendMailUrl;
        } else if (printType == 2) {
            mPrinterPdfInfoType2.pdfUrl = response.pdfUrl;
            mPrinterPdfInfoType2.sendMailUrl = response.sendMailUrl;
        }
    }

    private void setPrinterInfo(int printType, File fetchFile) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(printType), fetchFile}, this, changeQuickRedirect, false, 36023, new Class[]{Integer.TYPE, File.class}, Void.TYPE).isSupported) {
            return;
        }
        // mTextName and wordCount are read when the download finishes, so setter calls made during
        // a download show up in the result.
        if (printType == 1) {
            mPrinterPdfInfoType1.pdfFile = fetchFile;
            mPrinterPdfInfoType1.practiceType = title1;
            mPrinterPdfInfoType1.textName = mTextName;
            mPrinterPdfInfoType1.wordCount = wordCount;
            if (mInnerCallBack != null) {
                mInnerCallBack.onSuccess(mPrinterPdfInfoType1);
            }
        } else if (printType == 2) {
            mPrinterPdfInfoType2.pdfFile = fetchFile;
            mPrinterPdfInfoType2.practiceType = title2;
            mPrinterPdfInfoType2.textName = mTextName;
            mPrinterPdfInfoType2.wordCount = wordCount;
            if (mInnerCallBack != null) {
                mInnerCallBack.onSuccess(mPrinterPdfInfoType2);
            }
        }
    }

    /**
     * Every failure path ends here with code -1 and no data, so the callback cannot tell which
     * step failed.
     */
    private void errorView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36024,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mInnerCallBack != null) {
            mInnerCallBack.onFail(-1, null);
        }
    }
}

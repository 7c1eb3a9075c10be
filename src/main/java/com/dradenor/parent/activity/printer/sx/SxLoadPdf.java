/*
 * Resolves a printable PDF for one of two print types (1 and 2), trying, in order, the file
 * already downloaded, then a cached URL, then a network fetch of both URLs. Each call reports
 * progress through the InnerCallBack: onLoading stage 1 while fetching, 2 when a download starts,
 * 3 with a percentage, and 4 when falling back to the other type. Every outcome ends in onSuccess
 * with the shared SxPrinterPdfInfo or onFail(-1, printType). mPrinterPdfInfoType1 keeps URLs and
 * files between calls until clear() is called, so later loads for either type can skip the
 * network.
 */
package com.dradenor.parent.activity.printer.sx;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.activity.printer.Download;
import com.dradenor.parent.activity.printer.InnerCallBack;
import com.dradenor.parent.activity.printer.PrinterTool;
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeMultiPrint;

import java.io.File;

/**
 * Builder-style loader: the setters return this so they can be chained, and setInnerCallBack must
 * be called before loadPdf, which does nothing without a callback.
 */
public class SxLoadPdf {
    /**
     * Every method first asks PatchProxy with this field; when the result is supported, the method
     * returns (or returns the patched result) without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isDebug = PrinterTool.isDebug;
    public static final String title1 = "切换横式";
    public static final String title2 = "切换竖式";
    private Activity mActivity;
    private InnerCallBack<SxPrinterPdfInfo> mInnerCallBack;

    /**
     * Single cache shared by both print types: pdfUrl/pdfFile hold type 1, pdfUrl2/pdfFile2 hold
     * type 2.
     */
    private SxPrinterPdfInfo mPrinterPdfInfoType1 = new SxPrinterPdfInfo();

    private int mPrintType = 1;
    private int mSourceType;
    private String mSectionInfo;

    /**
     * Set once switchOther has fallen back to the other print type, so a second empty URL reports
     * failure instead of switching back and forth.
     */
    private boolean isSwitch;
    private String mPracticeType = "";
    private String mTextName;
    /**
     * When this equals 3, downloaded file names get a suffix that tells type 1 apart from type 2,
     * so both PDFs can be kept side by side.
     */
    private int mType;

    /**
     * Package-private, so instances are only created within this package.
     */
    SxLoadPdf() {
    }

    public SxLoadPdf setInnerCallBack(InnerCallBack<SxPrinterPdfInfo> mInnerCallBack) {
        this.mInnerCallBack = mInnerCallBack;
        return this;
    }

    public SxLoadPdf setActivity(Activity mActivity) {
        this.mActivity = mActivity;
        return this;
    }

    public SxLoadPdf setTextName(String textName) {
        this.mTextName = textName;
        return this;
    }

    public SxLoadPdf setPracticeType(String practiceType) {
        this.mPracticeType = practiceType;
        return this;
    }

    public SxLoadPdf setType(int type) {
        this.mType = type;
        return this;
    }

    /**
     * Drops the cached URLs and files so the next loadPdf fetches again.
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35970, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPrinterPdfInfoType1.clear();
    }

    /**
     * Passing false allows switchOther to fall back once more.
     */
    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    /**
     * Entry point; assetType and sectionInfo are kept so switchOther can reload with the same
     * request parameters.
     */
    public void loadPdf(int printType, int assetType, String sectionInfo) {
        Object[] objArr = {new Integer(printType), new Integer(assetType), sectionInfo};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 35971, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported || mInnerCallBack == null) {
            return;
        }
        this.mPrintType = printType;
        this.mSourceType = assetType;
        this.mSectionInfo = sectionInfo;

        SxPrinterPdfInfo printerPdfInfo = mPrinterPdfInfoType1;
        if (isDebug) {
            Log.d("SxLoadPdf", "printerPdfInfo:" + printerPdfInfo);
        }
        String pdfUrl = null;
        File pdfFile = null;
        // Print types other than 1 and 2 leave both url and file null, which always leads to a
        // network fetch.
        if (printType == 1) {
            pdfFile = mPrinterPdfInfoType1.pdfFile;
            pdfUrl = mPrinterPdfInfoType1.pdfUrl;
        } else if (printType == 2) {
            pdfFile = mPrinterPdfInfoType1.pdfFile2;
            pdfUrl = mPrinterPdfInfoType1.pdfUrl2;
        }
        // A file that was cached but has since been deleted counts as missing, so the cached URL
        // is downloaded again without a new fetch.
        if (pdfFile == null || !pdfFile.exists()) {
            if (TextUtils.isEmpty(pdfUrl)) {
                if (isDebug) {
                    Log.d("SxLoadPdf", mSectionInfo + "");
                }
                sxPrintFetch(printType, assetType, mSectionInfo);
                return;
            }
            downLoadPdf(printType, pdfUrl);
            return;
        }
        // Cache hit: success is reported at once, with no loading callbacks.
        if (mInnerCallBack != null) {
            mInnerCallBack.onSuccess(printerPdfInfo);
        }
    }

    /**
     * Needs a live Activity for NetRequest; a missing or finishing one is reported as failure
     * straight away.
     */
    public void sxPrintFetch(final int printType, final int assetType, String sectionInfo) {
        if (PatchProxy.proxy(new Object[]{new Integer(printType), new Integer(assetType), sectionInfo}, this, changeQuickRedirect, false, 35972, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            errorView(printType);
            return;
        }
        if (mInnerCallBack != null) {
            mInnerCallBack.onLoading(1, null);
        }
        this.mSectionInfo = sectionInfo;
        // The asset type is sent as a decimal string, e.g. 3 becomes "3".
        ParentarithPracticeMultiPrint.Input input = ParentarithPracticeMultiPrint.Input.buildInput(sectionInfo, assetType + "");
        NetRequest.request(mActivity, input, new NetRequest.ResponseListener<ParentarithPracticeMultiPrint>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(ParentarithPracticeMultiPrint response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 35985, new Class[]{ParentarithPracticeMultiPrint.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Runs on the response callback, so the outcome reaches the InnerCallBack
                // asynchronously.
                SxLoadPdf.this.onResp(response, printType);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 35987, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                Log.d("SxLoadPdf", error.getMessage() + "");
                SxLoadPdf.this.errorView(printType);
            }
        });
    }

    /**
     * Fails only when the response is null or both URLs are empty; one usable URL is enough to
     * continue.
     */
    private void onResp(ParentarithPracticeMultiPrint response, int printType) {
        if (PatchProxy.proxy(new Object[]{response, new Integer(printType)}, this, changeQuickRedirect, false, 35973, new Class[]{ParentarithPracticeMultiPrint.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (response == null) {
            errorView(printType);
            return;
        }
        if (isDebug) {
            Log.d("SxLoadPdf", "response.sendMailUrl " + response.sendMailUrl);
            Log.d("SxLoadPdf", "response.fileUrl " + response.fileUrl);
            Log.d("SxLoadPdf", "response.verticalUrl" + response.verticalUrl);
        }
        // Both flags are true when the URL is empty, not when it is present.
        boolean hasFileUrl = TextUtils.isEmpty(response.fileUrl);
        boolean hasVerticalUrl = TextUtils.isEmpty(response.verticalUrl);
        if (hasFileUrl && hasVerticalUrl) {
            errorView(printType);
            return;
        }
        // Both URLs are cached before downloading, so a later switch or isMultiTitle can see the
        // other one.
        setPrinterInfo(response);
        // Any type other than 1 downloads the vertical URL; if the chosen URL is empty,
        // downLoadPdf hands off to empty(), which may switch types.
        if (printType == 1) {
            downLoadPdf(printType, response.fileUrl);
        } else {
            downLoadPdf(printType, response.verticalUrl);
        }
    }

    /**
     * Downloads pdfUrl into a new destination file and stores it in the cache slot for printType.
     */
    private void downLoadPdf(final int printType, String pdfUrl) {
        if (PatchProxy.proxy(new Object[]{new Integer(printType), pdfUrl}, this, changeQuickRedirect, false, 35974, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(pdfUrl)) {
            empty(printType);
            return;
        }
        // textCount comes from setPrinterInfo; a value above 1 adds a suffix to the file name.
        int textCount = mPrinterPdfInfoType1.textCount;
        boolean isMuti = false;
        if (textCount > 1) {
            isMuti = true;
        }
        String practiceType = mPracticeType;
        if (mType == 3) {
            if (printType == 1) {
                practiceType = practiceType + "(横式)";
            } else {
                practiceType = practiceType + "(竖式)";
            }
        }
        // createDestFile returning null is treated as a download failure, before any loading stage
        // 2 is reported.
        File pdfFile = Download.createDestFile(practiceType, mTextName + (isMuti ? "等" : ""));
        if (pdfFile == null) {
            errorView(printType);
            return;
        }
        if (mInnerCallBack != null) {
            mInnerCallBack.onLoading(2, null);
        }
        // Every listener path ends in setPrinterInfo2 (success) or errorView (cancel or error);
        // super is called first on each.
        Download.downLoadPdf(pdfFile.getAbsolutePath(), pdfUrl, new FileDownloadRequest.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(File response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 35988, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onResponse(response);
                SxLoadPdf.this.setPrinterInfo2(printType, response);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35989, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onCancel();
                SxLoadPdf.this.errorView(printType);
            }

            @Override
            public void onProgress(long totalLength, long rate) {
                if (PatchProxy.proxy(new Object[]{new Long(totalLength), new Long(rate)}, this, changeQuickRedirect, false, 35990, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onProgress(totalLength, rate);
                // A non-positive total length sends no progress; e.g. rate 512 of totalLength 2048
                // gives 512*100/2048 = 25.
                if (totalLength > 0 && mInnerCallBack != null) {
                    int per = (int) (rate * 100 / totalLength);
                    mInnerCallBack.onLoading(3, per);
                }
            }

            @Override
            public void onError(RequestError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 35991, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(error);
                SxLoadPdf.this.errorView(printType);
            }
        });
    }

    /**
     * True only when both type 1 and type 2 URLs are cached, i.e. both print types are available
     * to offer.
     */
    public boolean isMultiTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35975, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        boolean fileUrl = TextUtils.isEmpty(mPrinterPdfInfoType1.pdfUrl);
        boolean vertical = TextUtils.isEmpty(mPrinterPdfInfoType1.pdfUrl2);
        return !fileUrl && !vertical;
    }

    /**
     * Copies the response URLs and the current practice type and text name into the shared cache.
     */
    private void setPrinterInfo(ParentarithPracticeMultiPrint response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 35976, new Class[]{ParentarithPracticeMultiPrint.class}, Void.TYPE).isSupported) {
            return;
        }
        mPrinterPdfInfoType1.pdfUrl = response.fileUrl;
        mPrinterPdfInfoType1.pdfUrl2 = response.verticalUrl;
        mPrinterPdfInfoType1.multiPrintUrl = response.multiPrintUrl;
        mPrinterPdfInfoType1.sendMailUrl = response.sendMailUrl;
        mPrinterPdfInfoType1.practiceType = mPracticeType;
        mPrinterPdfInfoType1.textName = mTextName;
        // questionAmount fills this two-slot array; slot 0 becomes textCount and slot 1 becomes
        // wordCount, counted from the section info saved by loadPdf or sxPrintFetch.
        int[] retArr = new int[2];
        SxPrinterReqParams.questionAmount(mSectionInfo, retArr);
        mPrinterPdfInfoType1.textCount = retArr[0];
        mPrinterPdfInfoType1.wordCount = retArr[1];

        if (PrinterTool.isDebug) {
            Log.d("SxLoadPdf", "mPrinterPdfInfoType1.textCount:" + mPrinterPdfInfoType1.textCount);
        }
    }

    /**
     * Final step after a download: success needs at least one URL cached; otherwise it reports
     * failure.
     */
    private void call(int printType) {
        if (PatchProxy.proxy(new Object[]{new Integer(printType)}, this, changeQuickRedirect, false, 35977, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        boolean fileUrl = TextUtils.isEmpty(mPrinterPdfInfoType1.pdfUrl);
        boolean vertical = TextUtils.isEmpty(mPrinterPdfInfoType1.pdfUrl2);
        if (fileUrl && vertical) {
            errorView(printType);
        } else if (mInnerCallBack != null) {
            mInnerCallBack.onSuccess(mPrinterPdfInfoType1);
        }
    }

    /**
     * A print type other than 1 or 2 stores nothing, yet call still reports success if any URL is
     * cached.
     */
    private void setPrinterInfo2(int printType, File response) {
        if (PatchProxy.proxy(new Object[]{new Integer(printType), response}, this, changeQuickRedirect, false, 35978, new Class[]{Integer.TYPE, File.class}, Void.TYPE).isSupported) {
            return;
        }
        if (printType == 1) {
            mPrinterPdfInfoType1.pdfFile = response;
        } else if (printType == 2) {
            mPrinterPdfInfoType1.pdfFile2 = response;
        }
        call(printType);
    }

    /**
     * Failure always uses code -1 together with the print type that failed; with no callback
     * nothing is reported.
     */
    private void errorView(int printType) {
        if (PatchProxy.proxy(new Object[]{new Integer(printType)}, this, changeQuickRedirect, false, 35979, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || mInnerCallBack == null) {
            return;
        }
        mInnerCallBack.onFail(-1, printType);
    }

    /**
     * An empty URL for the requested type first tries the other type and fails only if no switch
     * happens.
     */
    private void empty(int printType) {
        if (PatchProxy.proxy(new Object[]{new Integer(printType)}, this, changeQuickRedirect, false, 35980, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!switchOther(printType)) {
            errorView(printType);
        }
    }

    /**
     * Returns true only after starting a load of the other print type, which needs that type's URL
     * to be cached and no earlier switch.
     */
    private boolean switchOther(int printType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(printType)}, this, changeQuickRedirect, false, 35981, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (isSwitch) {
            return false;
        }
        // Stage 4 reports which type is now being loaded: 1 here, 2 in the branch below.
        if (printType == 2 && !TextUtils.isEmpty(mPrinterPdfInfoType1.pdfUrl)) {
            if (mInnerCallBack != null) {
                mInnerCallBack.onLoading(4, 1);
            }
            loadPdf(1, mSourceType, mSectionInfo);
            // Set after loadPdf returns; because the target URL is non-empty, that call cannot
            // reach empty() again synchronously.
            isSwitch = true;
            return true;
        }
        if (printType == 1 && !TextUtils.isEmpty(mPrinterPdfInfoType1.pdfUrl2)) {
            if (mInnerCallBack != null) {
                mInnerCallBack.onLoading(4, 2);
            }
            loadPdf(2, mSourceType, mSectionInfo);
            isSwitch = true;
            return true;
        }
        return false;
    }

}

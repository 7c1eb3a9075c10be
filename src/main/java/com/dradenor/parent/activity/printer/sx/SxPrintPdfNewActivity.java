/*
 * Hosts a math print-preview screen: it reads a practice type, book id, module id and a list of
 * section requests from the launching Intent, serialises the sections to JSON, and hands them to
 * SxLoadPdf to fetch and render a PDF. Loader callbacks drive the state flow: a loading overlay,
 * then either the main view with the chosen PDF, share setup and title tabs, or the error view.
 * mPrintType (1 or 2) picks which of two PDFs is shown and is changed by the title tabs or by the
 * loader. A multi-print web page can return new section info, which triggers a refetch with source
 * type 2. Each method first asks PatchProxy whether a replacement handles the call, and returns
 * early if so.
 */
package com.dradenor.parent.activity.printer.sx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.activity.web.WebUrlUtils;
import app.stat2.StatisticsLogger;
import app.display2.DisplayUtils;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.design.title.template.CenterDoubleTabView;
import com.syronix.knowledge.R;
import com.dradenor.parent.activity.printer.InnerCallBack;
import com.dradenor.parent.activity.printer.LoadControllerView;
import com.dradenor.parent.activity.printer.PrinterPdfShareHolder;
import com.dradenor.parent.activity.printer.PrinterPdfTitleHolder;
import com.dradenor.parent.activity.printer.PrinterPdfViewHolder;
import com.dradenor.parent.activity.printer.PrinterTool;
import com.dradenor.parent.activity.printer.PrinterViewHolder;
import com.dradenor.parent.base.CommonPreference;

import java.io.File;
import java.util.ArrayList;

public class SxPrintPdfNewActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code for the multi-print web page; onActivityResult only acts on results carrying
     * this code.
     */
    private static final int REQ_CODE_MULTI_PRINT = 1;
    /**
     * Read once when the activity object is built, so changes to PrinterTool.isDebug made later
     * are not seen here.
     */
    private boolean isDebug = PrinterTool.isDebug;
    private PrinterViewHolder mPrinterViewHolder;

    private PrinterPdfTitleHolder mPrinterPdfTitleHolder;
    private PrinterPdfViewHolder mPrinterPdfViewHolder;
    private PrinterPdfShareHolder mPrinterPdfShareHolder;
    private LoadControllerView mLoadControllerView;
    private ListStateSwitcher mSwitchViewUtil;
    private SxLoadPdf mSxLoadPdf;

    private String mTitle1 = "切换横式";
    private String mTitle2 = "切换竖式";
    /**
     * 1 selects pdfFile and 2 selects pdfFile2 in refreshMainView; it is passed to every load and
     * compared against failure data in onFail.
     */
    private int mPrintType = 1;
    /**
     * Starts at 1 and becomes 2 once the multi-print page returns data, so every later load sends
     * the returned section info with source type 2.
     */
    private int mSourceType = 1;
    /**
     * JSON form of the section request list; it stays empty if the Intent has no sections or
     * conversion fails.
     */
    private String mSectionInfo = "";
    private String mFileTitle = "";
    private String mBookId;
    private int mModuleId;
    private int mType;
    /**
     * Last info delivered by the loader; null until the first success, which makes the multi-print
     * button do nothing until then.
     */
    private SxPrinterPdfInfo mSxPrinterPdfInfo;
    private CommonTitleBar mTitleBar;
    /**
     * Extra keys shared by addInputExtra and initData; both must use the same names for the values
     * to round-trip.
     */
    private final static String INPUT_TYPE = "INPUT_TYPE";
    private final static String INPUT_BOOKID = "INPUT_BOOKID";
    private final static String INPUT_MODULEID = "INPUT_MODULEID";
    private final static String INPUT_SECTION_INFO = "INPUT_SECTION_INFO";

    /**
     * Builds an explicit Intent for this activity with all four inputs as extras, so callers don't
     * need to know the extra keys.
     */
    public static Intent createIntent(Context context, int type, String bookId, int moduleId, ArrayList<SxPrinterReqParams> sectionInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(type),bookId,new Integer(moduleId),sectionInfo}, null, changeQuickRedirect, true, 35992, new Class[]{Context.class, int.class, String.class,int.class,ArrayList.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent intent = new Intent();
        addInputExtra(intent, type,bookId,moduleId,sectionInfo);
        intent.setClassName(context, SxPrintPdfNewActivity.class.getName());
        return intent;
    }

    /**
     * 添加入参
     */
    private static void addInputExtra(Intent intent, int type, String bookId, int moduleId,ArrayList<SxPrinterReqParams> sectionInfo) {
        // The section list is stored as a Serializable extra, so SxPrinterReqParams elements must
        // be serializable when the Intent is sent.
        if (PatchProxy.proxy(new Object[]{intent, new Integer(type),bookId,new Integer(moduleId),sectionInfo}, null, changeQuickRedirect, true, 35993, new Class[]{Intent.class, int.class, String.class,int.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        intent.putExtra(INPUT_TYPE, type);
        intent.putExtra(INPUT_BOOKID, bookId);
        intent.putExtra(INPUT_MODULEID, moduleId);
        intent.putExtra(INPUT_SECTION_INFO, sectionInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 35994, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // initData must run before initView because the loader built in initView copies mType and
        // mFileTitle at that moment.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_pdf_sx_new);
        initData();
        initView();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35995, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (getIntent() == null) {
            return;
        }

        // Without section info none of the inputs are read, leaving mType and mModuleId at 0,
        // mBookId null and mSectionInfo empty.
        if (!getIntent().hasExtra(INPUT_SECTION_INFO)) {
            return;
        }

        mType = getIntent().getIntExtra(INPUT_TYPE, 0);
        mBookId = getIntent().getStringExtra(INPUT_BOOKID);
        mModuleId = getIntent().getIntExtra(INPUT_MODULEID, 0);
        try {
            // Unchecked cast; any failure here, including a null list, is caught, and only the
            // fields set so far keep their values.
            ArrayList<SxPrinterReqParams> list = (ArrayList<SxPrinterReqParams>) getIntent().getSerializableExtra(INPUT_SECTION_INFO);
            mSectionInfo = new Gson().toJson(list);

            // The first section's name becomes the file title given to the loader; an empty list
            // leaves the title empty.
            if (list.size() > 0) {
                mFileTitle = list.get(0).getSectionName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPrinterViewHolder = new PrinterViewHolder(this);
        mPrinterPdfTitleHolder = new PrinterPdfTitleHolder(this);
        // The PDF and share holders both take the same view holder, so they work on the one
        // inflated layout.
        mPrinterPdfViewHolder = new PrinterPdfViewHolder(this, mPrinterViewHolder);
        mPrinterPdfShareHolder = new PrinterPdfShareHolder(this, mPrinterViewHolder);

        mLoadControllerView = new LoadControllerView(this);
        // The loading overlay fills pdfRootContainer, the same container the state switcher swaps
        // between main and error views.
        mLoadControllerView.bindViewGroup(mPrinterViewHolder.pdfRootContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Clicking the retry area in the error state reloads with the current print type, source
        // type and section info.
        mSwitchViewUtil = new ListStateSwitcher(this, mPrinterViewHolder.pdfRootContainer, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36008, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isDebug) {
                    Log.d("YwPrintPdfNewActivity", "onClick");
                }
                loadPdf();
            }
        });

        // The loader is set up once here; its type-based practice title comes from
        // SxPrinterPdfInfo.getShareTitle.
        mSxLoadPdf = new SxLoadPdf()
                .setActivity(this)
                .setType(mType)
                .setPracticeType(SxPrinterPdfInfo.getShareTitle(mType))
                .setTextName(mFileTitle)
                .setInnerCallBack(new InnerCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 36012, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The generic callback casts to SxPrinterPdfInfo, so the loader must
                        // always deliver that type on success.
                        onSuccess((SxPrinterPdfInfo) data);
                    }

                    public void onSuccess(SxPrinterPdfInfo sxPrinterPdfInfo) {
                        if (PatchProxy.proxy(new Object[]{sxPrinterPdfInfo}, this, changeQuickRedirect, false, 36009, new Class[]{SxPrinterPdfInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Kept so the multi-print button can read multiPrintUrl from the latest
                        // result.
                        mSxPrinterPdfInfo = sxPrinterPdfInfo;
                        refreshMainView(sxPrinterPdfInfo);
                    }

                    @Override
                    public void onLoading(int loadType, Object data) {
                        if (PatchProxy.proxy(new Object[]{new Integer(loadType), data}, this, changeQuickRedirect, false, 36010, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (mLoadControllerView == null) {
                            return;
                        }

                        // Load stages: 1 shows the overlay in fetch-network state, 2 shows PDF
                        // loading at 0, 3 shows the Integer progress in data, and 4 lets the
                        // loader set mPrintType without touching the UI.
                        if (loadType == 1) {
                            mLoadControllerView.vVisibility();
                            mLoadControllerView.vFetchNet();
                        } else if (loadType == 2) {
                            mLoadControllerView.vLoadPdf(0);
                        } else if (loadType == 3) {
                            if (data instanceof Integer) {
                                mLoadControllerView.vLoadPdf((Integer)data);
                            }
                        } else if (loadType == 4) {
                            if (data instanceof Integer) {
                                mPrintType = (int)data;
                            }
                        }
                    }

                    @Override
                    public void onFail(int loadType, Object data) {
                        if (PatchProxy.proxy(new Object[]{new Integer(loadType), data}, this, changeQuickRedirect, false, 36011, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (data instanceof Integer) {
                            // Only a failure whose Integer data equals the current mPrintType
                            // shows the error view; failures for the other print type, or without
                            // Integer data, are ignored.
                            if ((int) data == mPrintType) {
                                errorView();
                            }
                        }
                    }
                });

        mTitleBar = findViewById(R.id.title_bar);
        mPrinterPdfTitleHolder.refreshTitleBarBack(mTitleBar);

        // The multi-print button is only set up when isXsSafe() is true, and it stays hidden for
        // type 5.
        if (mPrinterViewHolder.isXsSafe()) {
            if (mType == 5) {
                mPrinterViewHolder.pdfMultiPrinter.setVisibility(View.GONE);
            } else {
                printerNlog(2);
                mPrinterViewHolder.pdfMultiPrinter.setVisibility(View.VISIBLE);
                mPrinterViewHolder.pdfMultiPrinter.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36013, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        printerNlog(3);

                        // The web URL gets bookId, moduleId, type and the section JSON as
                        // parameters before decorateUrl, so the web page starts from the same
                        // selection as this screen.
                        if (mSxPrinterPdfInfo != null) {
                            String url = mSxPrinterPdfInfo.multiPrintUrl;
                            url = WebUrlUtils.resolveUrl(url, "bookId", "" + mBookId);
                            url = WebUrlUtils.resolveUrl(url, "moduleId", "" + mModuleId);
                            url = WebUrlUtils.resolveUrl(url, "type", "" + mType);
                            url = WebUrlUtils.resolveUrl(url, "sectionInfo", mSectionInfo);
                            url = WebUrlUtils.decorateUrl(url);

                            if (PrinterTool.isDebug) {
                                Log.d("SxPrintPdfNewActivity", url);
                            }

                            Intent intent = ZybWebActivity.createIntent(SxPrintPdfNewActivity.this, url);
                            // The result is handled in onActivityResult under
                            // REQ_CODE_MULTI_PRINT.
                            startActivityForResult(intent, REQ_CODE_MULTI_PRINT);
                        }
                    }
                });
            }
        }

        // For type 3 the last tab choice is restored from preferences (vertical gives 2); every
        // other type starts at 1.
        if (mType == 3 && PreferenceHelper.getBoolean(CommonPreference.KEY_VERTICAL_CHECKED)) {
            mPrintType = 2;
        } else {
            mPrintType = 1;
        }
        loadPdf();
    }

    private void loadPdf() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mSxLoadPdf != null) {
            // Each load reads the three fields at call time, so retry and tab switches reuse any
            // section info returned by the multi-print page.
            mSxLoadPdf.setSwitch(false);
            mSxLoadPdf.loadPdf(mPrintType, mSourceType, mSectionInfo);
        }
    }

    private void refreshMainView(SxPrinterPdfInfo sxPrinterPdfInfo) {
        if (PatchProxy.proxy(new Object[]{sxPrinterPdfInfo}, this, changeQuickRedirect, false, 35998, new Class[]{SxPrinterPdfInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null result goes straight to the error view, without touching the title, PDF or share
        // holders.
        if (sxPrinterPdfInfo == null) {
            errorView();
            return;
        }

        // Example: with mPrintType 2 the second file is shown; if it is missing or not a file, the
        // error view appears even when pdfFile exists.
        File pdfFile = mPrintType == 1 ? sxPrinterPdfInfo.pdfFile : sxPrinterPdfInfo.pdfFile2;
        if (!PrinterTool.isFile(pdfFile)) {
            errorView();
        } else {
            mainView();

            // 切换横竖式标题内容展示
            if (null != mSxLoadPdf && mSxLoadPdf.isMultiTitle()) {
                refreshTitle();
            }

            if (mPrinterPdfViewHolder != null) {
                mPrinterPdfViewHolder.refreshPdf(pdfFile);
            }

            // The print type is stamped on the info before it reaches the share holder, so sharing
            // uses the variant on screen.
            sxPrinterPdfInfo.printType = mPrintType;
            if (mPrinterPdfShareHolder != null) {
                mPrinterPdfShareHolder.setShareInfo(sxPrinterPdfInfo);
                // A new share callback is set on each successful refresh; it logs the clicked
                // channel with the current mType.
                mPrinterPdfShareHolder.setISCallBack(new PrinterPdfShareHolder.ISCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void clickChannel(int channel) {
                        if (PatchProxy.proxy(new Object[]{new Integer(channel)}, this, changeQuickRedirect, false, 36014, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        StatisticsLogger.logEvent("PRACTICE_MATHPRINT_SHARE",
                                "moduleType", "" + mType,
                                "channel", "" + channel);
                    }
                });
            }

            // The show event fires on every successful refresh, tab switches included, not just
            // the first display.
            printerNlog(0);
        }
    }

    private void refreshTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPrinterPdfTitleHolder != null && mTitleBar != null) {
            // Widens the title bar's centre area to 164 by 80 dp to fit the two tabs.
            mPrinterPdfTitleHolder.refreshTitleBar(mTitleBar, DisplayUtils.dpToPx(164.0f), DisplayUtils.dpToPx(80.0f));
            mPrinterPdfTitleHolder.refreshTitleBarContent(mTitleBar, mTitle1, mTitle2,
                    mPrintType == 2, new CenterDoubleTabView.ITabClickCallBack() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onLeftTabClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36015, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (isDebug) {
                                Log.d("PrintPdfNewActivity", "onLeftTabClick");
                            }

                            // The left tab selects print type 1 and reloads; only type 3 saves the
                            // choice, which initView reads on the next launch.
                            mPrintType = 1;
                            loadPdf();

                            if (mType == 3) {
                                PreferenceHelper.setBoolean(CommonPreference.KEY_VERTICAL_CHECKED, false);
                            }

                            printerNlog(4);
                        }

                        @Override
                        public void onRightTabClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36016, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (isDebug) {
                                Log.d("PrintPdfNewActivity", "onRightTabClick");
                            }

                            // The right tab selects print type 2; type 3 saves the choice as
                            // vertical.
                            mPrintType = 2;
                            loadPdf();

                            if (mType == 3) {
                                PreferenceHelper.setBoolean(CommonPreference.KEY_VERTICAL_CHECKED, true);
                            }

                            printerNlog(4);
                        }
                    });
        }
    }

    /**
     * Hides the loading overlay and shows the main view; nothing changes if either helper is
     * missing.
     */
    private void mainView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36000, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mLoadControllerView != null && mSwitchViewUtil != null) {
            mLoadControllerView.vGone();
            mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
        }
    }

    /**
     * Same as mainView but shows the error view, whose click reloads via loadPdf.
     */
    private void errorView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36001, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mLoadControllerView != null && mSwitchViewUtil != null) {
            mLoadControllerView.vGone();
            mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 36002, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelled or failed results from any request are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQ_CODE_MULTI_PRINT) {
            // 更新数据
            if (mSxLoadPdf == null || mPrinterPdfTitleHolder == null) {
                return;
            }

            if (data == null) {
                return;
            }

            // The returned section info replaces the JSON from the Intent; it can be null if the
            // extra is absent, and that null is passed to the fetch.
            mSectionInfo = data.getStringExtra("RESULT_MULTI_PRINT_DATA");
            mSourceType = 2;

            // The loader is cleared before the refetch so old results are dropped; the fetch uses
            // the current mPrintType.
            mSxLoadPdf.clear();
            mSxLoadPdf.setSwitch(false);
            mSxLoadPdf.sxPrintFetch(mPrintType, mSourceType, mSectionInfo);
        }
    }

    /**
     * 统计日志
     */
    private void printerNlog(int nLogType) {
        // Maps event codes to analytics events: 0 show, 2 multi-print shown, 3 multi-print
        // clicked, 4 tab switch (with print type, not mType); any other code logs nothing.
        if (PatchProxy.proxy(new Object[]{new Integer(nLogType)}, this, changeQuickRedirect, false, 36003, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (nLogType == 0) { //'pdf页'主页展示
            StatisticsLogger.logEvent("PRACTICE_MATHPRINT_SHOW",
                    "moduleType", "" + mType);
        } else if (nLogType == 2) { //'打印多份'展示
            StatisticsLogger.logEvent("PRACTICE_MATHPRINT_BATCH_SHOW",
                    "moduleType", "" + mType);
        } else if (nLogType == 3) { //'打印多份'点击
            StatisticsLogger.logEvent("PRACTICE_MATHPRINT_BATCH_CLICK",
                    "moduleType", "" + mType);
        } else if (nLogType == 4) { //横竖式切换
            StatisticsLogger.logEvent("PRACTICE_MATHPRINT_SS_TYPECLICK",
                    "type", "" + mPrintType);
        }
    }
}

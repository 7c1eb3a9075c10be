/*
 * Shows a preview of a generated Chinese word-practice PDF, which can also be shared, in one of
 * two print styles chosen from the launch extras. onCreate reads the extras, builds the view
 * holders and a YwLoadPdf loader, then starts the first load. The loader reports progress, success
 * or failure through an InnerCallBack, which drives a loading overlay and a main/error view
 * switcher. Switching title tabs or tapping the error view calls loadPdf again, so mPrintType is
 * the shared state that every request, share event and statistics event reads.
 */
package com.dradenor.parent.activity.printer.yw;

import static com.baidu.homework.common.ui.list.core.ListStateSwitcher.StateViewType.ERROR_VIEW;
import static com.baidu.homework.common.ui.list.core.ListStateSwitcher.StateViewType.MAIN_VIEW;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.base.BaseActivity;
import app.stat2.StatisticsLogger;
import app.display2.DisplayUtils;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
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

/**
 * 语文单词卡打印PDF 页面
 */
public class YwPrintPdfNewActivity extends BaseActivity {

    /**
     * Keys written by addInputExtra and read back by initData; both sides must use these same
     * constants.
     */
    private static final String INPUT_TEXTIDS = "INPUT_TEXTIDS";//textIds
    private static final String INPUT_PRINT_TYPE = "INPUT_PRINT_TYPE";//打印样式，1：看拼音写汉字，2：字帖打印
    private static final String INPUT_FILE_TITLE = "INPUT_FILE_TITLE";//文件标题
    private static final String INPUT_WORD_COUNT = "INPUT_WORD_COUNT";//单词数量

    /**
     * Copied once from PrinterTool.isDebug when the activity is constructed; here it only gates
     * Log.d calls.
     */
    private boolean isDebug = PrinterTool.isDebug;

    /**
     * Style sent with the next loadPdf; overwritten by initData and by the tab callbacks, and the
     * title bar receives true only when it equals 2.
     */
    private int mPrintType = 1; //1:看拼音写汉字，2：字帖打印
    private String mTitle1 = "看拼音写汉字";
    private String mTitle2 = "字帖打印";
    private CommonTitleBar mTitleBar;

    private PrinterViewHolder mPrinterViewHolder;//基础布局容器
    private ListStateSwitcher mSwitchViewUtil;//pdf界面 其他布局的切换器
    private PrinterPdfTitleHolder mPrinterPdfTitleHolder;//标题栏
    private PrinterPdfViewHolder mPrinterPdfViewHolder;//pdf预览布局
    private PrinterPdfShareHolder mPrinterPdfShareHolder;//下载分享布局
    private LoadControllerView mLoadControllerView;//轮询界面

    /**
     * Convenience overload that always requests print style 1.
     */
    public static Intent createIntent(Context context, String textIds, String workName, int wordCount) {
        Intent intent = new Intent();
        addInputExtra(intent, textIds, 1, workName, wordCount);
        intent.setClassName(context, YwPrintPdfNewActivity.class.getName());
        return intent;
    }

    public static Intent createIntent(Context context, String textIds, int printType, String workName, int wordCount) {
        Intent intent = new Intent();
        addInputExtra(intent, textIds, printType, workName, wordCount);
        intent.setClassName(context, YwPrintPdfNewActivity.class.getName());
        return intent;
    }

    /**
     * The four extras are always written together, which is why initData checks only the text ids
     * key before reading the rest.
     */
    private static void addInputExtra(Intent intent, String textIds, int printType, String workName, int wordCount) {
        intent.putExtra(INPUT_TEXTIDS, textIds);
        intent.putExtra(INPUT_PRINT_TYPE, printType);
        intent.putExtra(INPUT_FILE_TITLE, workName);
        intent.putExtra(INPUT_WORD_COUNT, wordCount);
    }

    private String mTextIds;
    private String mFileTitle;
    private int mWordCount;
    private YwLoadPdf mYwLoadPdf;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_pdf_yw_new);
        // initData must run before initView, because initView passes mFileTitle and mWordCount
        // into the loader and fires the first load with mTextIds and mPrintType.
        initData();
        initView();
    }

    private void initData() {
        // Without the text ids extra every field keeps its default, so mTextIds stays null and
        // mPrintType stays 1. If the ids are present but the style is absent, mPrintType becomes
        // 0, not 1.
        if (getIntent() != null && getIntent().hasExtra(INPUT_TEXTIDS)) {
            mTextIds = getIntent().getStringExtra(INPUT_TEXTIDS);
            mPrintType = getIntent().getIntExtra(INPUT_PRINT_TYPE, 0);
            mFileTitle = getIntent().getStringExtra(INPUT_FILE_TITLE);
            mWordCount = getIntent().getIntExtra(INPUT_WORD_COUNT, 0);
        }
    }

    public void initView() {
        mPrinterViewHolder = new PrinterViewHolder(this);
        mPrinterPdfTitleHolder = new PrinterPdfTitleHolder(this);
        mPrinterPdfViewHolder = new PrinterPdfViewHolder(this, mPrinterViewHolder);
        mPrinterPdfShareHolder = new PrinterPdfShareHolder(this, mPrinterViewHolder);
        mLoadControllerView = new LoadControllerView(this);
        // The loading overlay fills the same pdfRootContainer that the switcher below manages.
        mLoadControllerView.bindViewGroup(mPrinterViewHolder.pdfRootContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Tap handler for the switcher's state views: it reloads using whatever mPrintType is
        // current.
        mSwitchViewUtil = new ListStateSwitcher(this, mPrinterViewHolder.pdfRootContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDebug) Log.d("YwPrintPdfNewActivity", "onClick");
                loadPdf();
            }
        });

        //初始化网络请求模块
        mYwLoadPdf = new YwLoadPdf()
                .setActivity(this)
                .setTextName(mFileTitle)
                .setWordCount(mWordCount)
                .setInnerCallBack(new InnerCallBack<YwPrinterPdfInfo>() {
                    @Override
                    public void onSuccess(YwPrinterPdfInfo pdfInfo) {
                        // Success switches to the main view and hands the file and info to the
                        // preview and share holders.
                        refreshMainView(pdfInfo);
                    }

                    // Code 1 shows the overlay in its network phase, and code 2 starts PDF
                    // progress at 0. Code 3 passes obj as progress only when it is an Integer, so
                    // obj 40 calls vLoadPdf(40). Other codes and non-Integer payloads are ignored.
                    @Override
                    public void onLoading(int type, Object obj) {
                        if (mLoadControllerView == null) return;
                        if (type == 1) {
                            mLoadControllerView.vVisibility();
                            mLoadControllerView.vFetchNet();
                        } else if (type == 2) {
                            mLoadControllerView.vLoadPdf(0);
                        } else if (type == 3) {
                            if (obj instanceof Integer) {
                                mLoadControllerView.vLoadPdf((Integer) obj);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, Object obj) {
                        // Every failure code ends in the error view, whose tap handler retries.
                        errorView();
                    }
                });

        //标题栏
        mTitleBar = findViewById(R.id.title_bar);
        //刷新  TitleBar样式
        mPrinterPdfTitleHolder.refreshTitleBar(mTitleBar,
                DisplayUtils.dpToPx(191.0F),
                DisplayUtils.dpToPx(93.0F));
        //刷新 TitleBar内容
        mPrinterPdfTitleHolder.refreshTitleBarContent(mTitleBar,
                mTitle1,
                mTitle2,
                mPrintType == 2,
                new CenterDoubleTabView.ITabClickCallBack() {
                    // mPrintType is set before loadPdf and printerNlog, so both the request and
                    // the click event carry the newly chosen style 1.
                    @Override
                    public void onLeftTabClick(View view) {
                        if (isDebug) Log.d("PrintPdfNewActivity", "onLeftTabClick");
                        mPrintType = 1;
                        loadPdf();
                        printerNlog(1);
                    }

                    @Override
                    public void onRightTabClick(View view) {
                        // Same sequence as the left tab, selecting style 2.
                        if (isDebug) Log.d("PrintPdfNewActivity", "onRightTabClick");
                        mPrintType = 2;
                        loadPdf();
                        printerNlog(1);
                    }
                });

        //第一次加载
        loadPdf();
    }

    /**
     * 加载数据
     */
    private void loadPdf() {
        // Skips calls made before initView builds the loader; every request uses the same ids and
        // title and differs only by style.
        if (mYwLoadPdf != null) {
            mYwLoadPdf.loadPdf(mTextIds, mPrintType, mFileTitle);
        }
    }

    /**
     * 显示PDF主界面
     */
    private void refreshMainView(YwPrinterPdfInfo pdfInfo) {
        mainView();
        if (mPrinterPdfViewHolder != null) {
            // pdfInfo is dereferenced without a null check, so the loader must deliver a non-null
            // info on success.
            mPrinterPdfViewHolder.refreshPdf(pdfInfo.pdfFile);
        }
        if (mPrinterPdfShareHolder != null) {
            mPrinterPdfShareHolder.setShareInfo(pdfInfo);
            // A new listener replaces the old one on each successful load; it reads mPrintType at
            // click time, so the share event reports the style selected then.
            mPrinterPdfShareHolder.setISCallBack(new PrinterPdfShareHolder.ISCallBack() {
                @Override
                public void clickChannel(int channel) {
                    StatisticsLogger.logEvent("PRACTICE_CHINESEPRINT_SHARE", new String[]{"type", "" + mPrintType, "channel", "" + channel});
                }
            });
        }
        // Logs one show event per successful load, reloads after tab switches included.
        printerNlog(0);
    }

    private void mainView() {
        // Does nothing until initView has created both the overlay and the switcher; the overlay
        // is hidden before the switcher changes state.
        if (mLoadControllerView == null || mSwitchViewUtil == null) return;
        mLoadControllerView.vGone();
        mSwitchViewUtil.showView(MAIN_VIEW);
    }


    /**
     * 显示错误页面
     */
    private void errorView() {
        // Same guard and order as mainView, ending on the error view.
        if (mLoadControllerView == null || mSwitchViewUtil == null) return;
        mLoadControllerView.vGone();
        mSwitchViewUtil.showView(ERROR_VIEW);
    }

    /**
     * 打点
     */
    private void printerNlog(int type) {
        // Type 0 logs a show event and type 1 a style-click event, both tagged with the current
        // mPrintType; any other value logs nothing.
        if (type == 0) {
            StatisticsLogger.logEvent("PRACTICE_CHINESEPRINT_SHOW", new String[]{"type", "" + mPrintType});
        } else if (type == 1) {
            StatisticsLogger.logEvent("PRACTICE_CHINESEPRINT_TYPECLICK", new String[]{"type", "" + mPrintType});
        }
    }
}

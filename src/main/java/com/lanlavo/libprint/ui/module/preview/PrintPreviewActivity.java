/*
 * Runs a web-based print preview. After printer initialization the presenter supplies a page URL
 * and then preview data, which is pushed into the web view through WebPrintPreviewMethod. Page
 * callbacks arrive through a PrintJsBridge. The user's content selections, font size and equipment
 * are resent to the page by notifyChange. Render-size reports trigger a delayed resize that also
 * shows the estimated paper length. A reduced mode swaps the scroll view for a bitmap snapshot.
 * Printing runs click, then page notice, then storage permission, then connection and paper
 * checks, then a partitioned web print.
 */
package com.lanlavo.libprint.ui.module.preview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.documentfile.provider.ExtraIntentBuilder;

import app.sdk.setup.CurrentDeviceProvider;
import app.sdk.setup.PaperLengthCalculator;

import com.lanlavo.libprint.R;
import com.lanlavo.libprint.ui.capture.api.PrintApi;
import com.lanlavo.libprint.ui.capture.model.PartitionPrintConfigModel;
import com.lanlavo.libprint.ui.dialog.IDialogClickListener;
import com.lanlavo.libprint.ui.dialog.PrintSettingDialog;
import com.lanlavo.libprint.ui.hybrid.PrintJsBridge;
import com.lanlavo.libprint.ui.hybrid.model.PrintPageCompleteModel;
import com.lanlavo.libprint.ui.hybrid.model.PrintPreviewSelectorModel;
import com.lanlavo.libprint.ui.hybrid.model.RenderSizeModel;
import com.lanlavo.libprint.ui.hybrid.web.WebPrintPreviewMethod;
import com.lanlavo.libprint.ui.hybrid.web.model.PrintPageSettingModel;
import com.lanlavo.libprint.ui.module.base.manager.PrinterInitHelper;
import com.lanlavo.libprint.ui.module.device.manager.DeviceManager;
import com.lanlavo.libprint.ui.module.preview.activity.PrintPreviewPermissionActivity;
import com.lanlavo.libprint.ui.module.preview.capture.ScaleCaptureUtil;
import com.lanlavo.libprint.ui.module.preview.presenter.PreviewPresenter;
import com.lanlavo.libprint.ui.module.preview.view.IPreviewView;
import com.lanlavo.libprint.ui.preference.PreferenceUtils;
import com.lanlavo.libprint.ui.utils.DialogUtil;
import com.lanlavo.libprint.ui.utils.NetWorkUtil;
import com.lanlavo.libprint.ui.utils.PrintLogUtil;
import com.lanlavo.libprint.ui.widget.avoidqiuckclick.OnAvoidQuickClickListener;
import com.lanlavo.libprint.ui.widget.print.PrintSettingContentView;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.lanlavo.sdk.device.DeviceInfo;

public class PrintPreviewActivity extends PrintPreviewPermissionActivity<PreviewPresenter> implements PrintJsBridge.PrintJsCallback, IPreviewView {

    /**
     * Handled in dealHandlerMsg: RESET re-enables the print button 2000 ms after a click, and
     * REFRESH recomputes the container height 500 ms after the last render-size report.
     */
    private static final int WHAT_RESET_PRINT = -99;
    private static final int WHAT_REFRESH_HEIGHT = -98;

    private PrintJsBridge nativeJsBridge;
    private String paramsString;
    private TextView tvLength;
    private PrintSettingContentView printSettingContentView;
    private View viewPrint;
    /**
     * Equipment last sent to the page; onDeviceChange compares against it so the page is notified
     * only when the equipment really changes.
     */
    private String currentEquipment;
    private PrintPageSettingModel pageSettingModel;
    private LinearLayout webScaleLinearLayout;
    private ImageView ivScale;
    private PrintSettingDialog settingDialog;
    private View viewWebContentInner;
    private NestedScrollView scrollView;
    private ImageView ivScaleContent;

    @Override
    public void afterGetStoragePermission() {
        doPrint();
    }

    @Override
    public void findViewById() {
        super.findViewById();
        tvLength = findViewById(R.id.lib_tv_paper_length);
        printSettingContentView = findViewById(R.id.lib_view_print_setting);
        viewPrint = findViewById(R.id.lib_view_print);
        webScaleLinearLayout = findViewById(R.id.lib_web_wrapper);
        ivScale = findViewById(R.id.lib_iv_scale);
        viewWebContentInner = findViewById(R.id.lib_web_content_inner);
        scrollView = findViewById(R.id.lib_scroll_view);
        ivScaleContent = findViewById(R.id.lib_iv_scale_content);
        // The print button stays disabled until the page reports rendering done
        // (onRenderLatexRendered) or a reset message arrives.
        viewPrint.setEnabled(false);
    }


    @Override
    public boolean canFollowWebTitle() {
        return false;
    }

    /**
     * Leaves reduced mode; a selected ivScale is the only marker of that mode, as isReducedState
     * shows.
     */
    private void changeNormalState(){
        ivScale.setSelected(false);
        ivScaleContent.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    private boolean isReducedState(){
        return ivScale.isSelected();
    }

    /**
     * Gathers equipment, font size and selected contents into one model and sends it to the page.
     * Until the settings dialog has been created, font size comes from the cached preference;
     * after that it comes from the dialog. Reduced mode is then left, because the snapshot no
     * longer matches the changed content.
     */
    private synchronized void notifyChange() {
        if (pageSettingModel == null) {
            pageSettingModel = new PrintPageSettingModel();
        }
        if (TextUtils.isEmpty(currentEquipment))
            currentEquipment = WebPrintPreviewMethod.getDeviceEquipment();
        pageSettingModel.setEquipment(currentEquipment);
        if (settingDialog == null) {
            pageSettingModel.setFontSizeLevel(PreferenceUtils.getCacheFontSize(context));
        } else {
            pageSettingModel.setFontSizeLevel(settingDialog.getFontSize());
        }
        pageSettingModel.setPageContents(printSettingContentView.getSelectParamsList());
        WebPrintPreviewMethod.onPrintPageSettingChange(commonWebView, pageSettingModel);
        if (isReducedState())
            changeNormalState();
    }


    private void doPrint() {
        int deviceState = CurrentDeviceProvider.defaultValue;
        // The connection check comes first; the paper check uses the web view's width and measured
        // height. Only when both pass does printing start.
        if (!BluetoothManager.getInstance().isConnected()) {
            DialogUtil.showConnectNoneDialog(context, new IDialogClickListener() {
                @Override
                public void onNoBtnClick(Dialog dialog) {
                    // "No" goes to the about-printer flow, and "Yes" to the device screen; either
                    // way nothing is printed.
                    startKnowAboutPrinter();
                }

                @Override
                public void onYesBtnClick(Dialog dialog) {
                    startDeviceActivity();
                }
            });
            return;
        }else if (!DeviceManager.getInstance().canPrintTrip(commonWebView.getWidth(), commonWebView.getMeasuredHeight())) {
            DialogUtil.showTripNotEnoughDialog(context);
            return;
        }
        PrintApi.printWebPartition(context, commonWebView, new PartitionPrintConfigModel(1));
    }

    /**
     * params may be null, as LoadingAboutPrinterActivity passes; renderPrintPageReady then skips
     * setParamsData.
     */
    public static Intent getStartIntent(Context context, String queryStringData, String params) {
        Intent intent = ExtraIntentBuilder.a(context, PrintPreviewActivity.class, "queryString", queryStringData);
        intent.putExtra("params", params);
        return intent;
    }

    @Override
    public PreviewPresenter initPresenter() {
        // The query string is read here because the presenter needs it at construction, whereas
        // params is read later in setDataToView.
        String queryString = getIntent().getStringExtra("queryString");
        return new PreviewPresenter(this, queryString);
    }

    @Override
    public void dealHandlerMsg(Message msg) {
        switch (msg.what) {
            case WHAT_RESET_PRINT:
                viewPrint.setEnabled(true);
                break;
            case WHAT_REFRESH_HEIGHT:
                refreshHeight();
                break;
        }
    }

    @Override
    public int initLayoutResId() {
        return R.layout.lib_activity_print_preview;
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void setDataToView() {
        paramsString = getIntent().getStringExtra("params");
        // The bridge is registered before the URL is requested, so the page's callbacks such as
        // renderPrintPageReady reach this activity.
        nativeJsBridge = new PrintJsBridge(commonWebView, this);
        commonWebView.addLanlavoJsBridge(nativeJsBridge);
        progressShow();
        initPrinter(new PrinterInitHelper.PrinterInitCallback() {
            @Override
            public void onInitFailed() {
                if (isInactivation()) {
                    return;
                }
                progressHide();
                onWebViewError();
            }

            @Override
            public void onInitSuccess() {
                if (isInactivation()) {
                    return;
                }
                progressHide();
                // Starts the chain requestUrl, then loadContentUrl, then requestData, then
                // loadData.
                mvpPresenter.requestUrl();
            }
        });
    }

    @Override
    public void loadData(String data) {
        // Records the equipment the data was rendered for, so that onDeviceChange can detect a
        // later switch.
        currentEquipment = WebPrintPreviewMethod.getDeviceEquipment();
        WebPrintPreviewMethod.setPreviewData(commonWebView, currentEquipment, data);
    }

    @Override
    public void printPage(PrintPageCompleteModel model) {

    }

    @Override
    public void loadContentUrl(String url) {
        super.loadContentUrl(url);
        // Preview data is requested only when the network is up and the URL is non-empty;
        // otherwise the page loads with no data.
        if (NetWorkUtil.isNetworkConnected(context) && !TextUtils.isEmpty(url)) {
            mvpPresenter.requestData(context);
        }
    }

    @Override
    public void renderPrintPageReady() {
        if (!TextUtils.isEmpty(paramsString)) {
            WebPrintPreviewMethod.setParamsData(commonWebView, paramsString);
        }
        // The presenter is told the page is ready only after any params have been pushed.
        mvpPresenter.isReady();
    }

    @Override
    public void setPageContents(PrintPreviewSelectorModel selectors) {
        printSettingContentView.refreshContent(selectors);
        notifyChange();
    }

    @Override
    public void getPreviewDataFailed(int code, String failedMsg) {
        // Posted through the web view so the toast runs on the UI thread whichever thread reports
        // the failure, and is skipped if the screen is gone by then.
        commonWebView.post(new Runnable() {
            @Override
            public void run() {
                if (isInactivation()) {
                    return;
                }
                Toast.makeText(context, failedMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onRenderLatexRendered() {
        viewPrint.setEnabled(true);
    }

    @Override
    public void onRenderSize(RenderSizeModel model) {
        // Debounces resizes: each report cancels the pending refresh, lets both views wrap their
        // content, and schedules a single refresh 500 ms later.
        referenceHandler.removeMessages(WHAT_REFRESH_HEIGHT);
        ViewGroup.LayoutParams layoutParams = viewWebContentInner.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewWebContentInner.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = commonWebView.getLayoutParams();
        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        commonWebView.setLayoutParams(layoutParams1);
        referenceHandler.sendEmptyMessageDelayed(WHAT_REFRESH_HEIGHT, 500);
    }

    /**
     * Scales the rendered page height to the container's inner width. Example: web width 1000,
     * content height 800 at scale 1.5 gives webHeight 1200; container width 620 with 10+10 side
     * padding gives 600; contentHeight = ceil(1200/1000*600) = 720; with 16+16 vertical padding
     * the container becomes 752.
     */
    private void refreshHeight() {
        int originalWebWidth = commonWebView.getWidth();
        float scale = commonWebView.getScale();
        int webHeight = (int) Math.ceil(commonWebView.getContentHeight() * scale);
        int leftPadding = viewWebContentInner.getPaddingLeft();
        int rightPadding = viewWebContentInner.getPaddingRight();
        int widthPadding = leftPadding + rightPadding;
        int realWebWidth = viewWebContentInner.getWidth() - widthPadding;

        int topPadding = viewWebContentInner.getPaddingTop();
        int bottomPadding = viewWebContentInner.getPaddingBottom();
        int heightPadding = topPadding + bottomPadding;
        int contentHeight = (int) Math.ceil(webHeight * 1F / originalWebWidth * realWebWidth);
        int realWebHeight = heightPadding + contentHeight;
        ViewGroup.LayoutParams layoutParams = viewWebContentInner.getLayoutParams();
        layoutParams.height = realWebHeight;
        viewWebContentInner.setLayoutParams(layoutParams);

        // The scale toggle appears only when the content is taller than the snapshot area, since a
        // smaller page gains nothing from reducing.
        if (realWebHeight > ivScaleContent.getHeight()) {
            ivScale.setVisibility(View.VISIBLE);
        } else {
            ivScale.setVisibility(View.GONE);
        }

        DeviceInfo deviceInfo = CurrentDeviceProvider.getCurrentDevice();
        float defaultMm = 5.7F;
        // Both figures shown are device values divided by 10; without a current device the maximum
        // width falls back to 5.7 and the length needs non-zero width and height.
        float maxWidth = deviceInfo == null ? defaultMm : deviceInfo.getDevPaperWidth() / 10F;
        float length = 0;
        if (originalWebWidth != 0 && webHeight != 0) {
            length = PaperLengthCalculator.computePaperLength(deviceInfo, realWebWidth, contentHeight) / 10F;
        }
        tvLength.setText(getString(R.string.lib_paper_length, length, maxWidth));
        // The length label stays hidden while the reduced snapshot is showing.
        if (!isReducedState())
            tvLength.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        if (nativeJsBridge != null) {
            nativeJsBridge.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDeviceChange() {
        String equipment = WebPrintPreviewMethod.getDeviceEquipment();
        if (!TextUtils.equals(equipment, currentEquipment)) {
            currentEquipment = equipment;
            notifyChange();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires this to be called before any WebView is created, so it must come before
        // super.onCreate builds the layout; it lets the whole page be drawn for capture.
        WebView.enableSlowWholeDocumentDraw();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setListener() {
        super.setListener();
        printSettingContentView.setCallback(new PrintSettingContentView.PrintSettingContentViewCallback() {
            @Override
            public void onContentChange() {
                notifyChange();
            }
        });
        findViewById(R.id.lib_view_font_size).setOnClickListener(new OnAvoidQuickClickListener() {
            @Override
            public void onClicked(View v) {
                // The dialog is created lazily on first tap; from then on notifyChange reads font
                // size from it instead of the cached preference.
                if (settingDialog == null) {
                    settingDialog = new PrintSettingDialog(context);
                    settingDialog.setCallback(new PrintSettingDialog.PrintSettingDialogCallback() {
                        @Override
                        public void onStepChange(int step) {
                            notifyChange();
                        }
                    });
                }
                if (settingDialog.isShowing()) {
                    return;
                }
                settingDialog.show();
            }
        });
        viewPrint.setOnClickListener(new OnAvoidQuickClickListener() {
            private synchronized void dealPrintClick() {
                // Disabling the button and re-enabling it after 2000 ms blocks repeated prints.
                // The storage permission request leads, once granted, to afterGetStoragePermission
                // and so to doPrint.
                viewPrint.setEnabled(false);
                referenceHandler.sendEmptyMessageDelayed(WHAT_RESET_PRINT, 2000);
                WebPrintPreviewMethod.onPrintButtonClick(commonWebView);
                requestStoragePermission();
            }

            @Override
            public void onClicked(View v) {
                dealPrintClick();
            }
        });
        ivScale.setOnClickListener(new View.OnClickListener() {
            private synchronized void changeScale() {
                PrintLogUtil.i("changeScale--->" + viewWebContentInner.getHeight() + "==scrollView===" + scrollView.getHeight() + "==webScaleLinearLayout===" + webScaleLinearLayout.getHeight() + "==commonWebView===" + commonWebView.getHeight());
                if (isReducedState()) {
                    changeNormalState();
                } else {
                    // The snapshot is sized to ivScaleContent. A null or recycled bitmap aborts
                    // with a toast and leaves the normal view in place.
                    Bitmap bitmap = ScaleCaptureUtil.getBitmapByView(viewWebContentInner, ivScaleContent.getWidth(), ivScaleContent.getHeight());
                    if (bitmap == null || bitmap.isRecycled()) {
                        Toast.makeText(context, R.string.lib_screen_shots_fail, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ivScaleContent.setImageBitmap(bitmap);
                    ivScale.setSelected(true);
                    scrollView.setVisibility(View.GONE);
                    ivScaleContent.setVisibility(View.VISIBLE);
                    PrintLogUtil.i("doScale---->" + scrollView.getScrollY());
                }
            }

            @Override
            public void onClick(View v) {
                changeScale();
            }
        });
    }

}

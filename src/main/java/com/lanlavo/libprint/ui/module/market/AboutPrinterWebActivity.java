/*
 * Shows a printer information web page. It first initializes the printer, then has
 * AboutPrinterWebPresenter request the page URL, and shows the web error view if initialization
 * fails. When asked to open the device screen, it closes itself if the device screen started it,
 * and otherwise starts a new device screen.
 */
package com.lanlavo.libprint.ui.module.market;

import android.content.Context;
import android.content.Intent;

import com.google.android.exoplayer2.IntentUtils;
import com.lanlavo.libprint.R;
import com.lanlavo.libprint.ui.module.base.BaseWebActivity;
import com.lanlavo.libprint.ui.module.base.manager.PrinterInitHelper;
import com.lanlavo.libprint.ui.module.base.urlweb.IRequestUrlView;
import com.lanlavo.libprint.ui.module.device.DeviceActivity;
import com.lanlavo.libprint.ui.module.market.presenter.AboutPrinterWebPresenter;

public class AboutPrinterWebActivity extends BaseWebActivity<AboutPrinterWebPresenter> implements IRequestUrlView {


    /**
     * Read from the "isFromDevice" extra in initData and defaults to false; startDeviceActivity
     * uses it to choose between finishing and opening a new device screen.
     */
    private boolean isFromDevice;

    public AboutPrinterWebActivity() {
    }


    @Override
    public boolean canFollowWebTitle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        isFromDevice = getIntent().getBooleanExtra("isFromDevice", false);
    }

    @Override
    public int initLayoutResId() {
        return R.layout.lib_activity_web_content;
    }

    @Override
    public AboutPrinterWebPresenter initPresenter() {
        return new AboutPrinterWebPresenter(this);
    }

    @Override
    public void onDeviceChange() {

    }

    @Override
    public void setDataToView() {
        titleBarView.setTitle(getString(R.string.lib_printpreview_str_10));
        progressShow();
        initPrinter(new PrinterInitHelper.PrinterInitCallback() {
            @Override
            public void onInitFailed() {
                // Both callbacks return early through isInactivation, so a result that arrives
                // after the screen is gone changes no views.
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
                // The URL is requested only after printer initialization succeeds; the presenter
                // reports the result back through IRequestUrlView.
                mvpPresenter.requestUrl();
            }
        });
    }

    @Override
    public void startDeviceActivity() {
        if (isFromDevice) {
            // Launched from the device screen, so finishing returns to it instead of stacking a
            // second device screen.
            finish();
        } else {
            startActivity(DeviceActivity.getStartIntentFromPrinterWeb(context));
        }
    }

    public static Intent getStartIntent(Context context, boolean isFromDevice) {
        return IntentUtils.b(context, AboutPrinterWebActivity.class, "isFromDevice", isFromDevice);
    }

}

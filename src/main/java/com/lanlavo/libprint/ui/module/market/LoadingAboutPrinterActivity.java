/*
 * Acts as a loading screen that decides where to send the user. After printer initialization it
 * asks AboutPrinterWebPresenter for a URL. An "http" URL opens AboutPrinterWebActivity. Otherwise
 * PrintUiConfig gets a chance to open its own about-printer screen. Any other outcome, including
 * init or request failure, falls back to PrintPreviewActivity with the original query string.
 * Every one of these paths finishes this activity, so it never stays in the back stack.
 */
package com.lanlavo.libprint.ui.module.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.documentfile.provider.ExtraIntentBuilder;

import com.lanlavo.libprint.R;
import com.lanlavo.libprint.ui.config.PrintUiConfig;
import com.lanlavo.libprint.ui.module.base.BaseActivity;
import com.lanlavo.libprint.ui.module.base.manager.PrinterInitHelper;
import com.lanlavo.libprint.ui.module.base.urlweb.IRequestUrlView;
import com.lanlavo.libprint.ui.module.market.presenter.AboutPrinterWebPresenter;
import com.lanlavo.libprint.ui.module.preview.PrintPreviewActivity;
import com.lanlavo.libprint.ui.utils.PrintLogUtil;
import com.lanlavo.libprint.ui.widget.loading.LoadingView;

public class LoadingAboutPrinterActivity extends BaseActivity<AboutPrinterWebPresenter> implements IRequestUrlView {
    /**
     * Not used here except to hand on to PrintPreviewActivity in the fallback path.
     */
    private String queryString;
    private LoadingView loadingView;

    public LoadingAboutPrinterActivity() {
    }

    @Override
    public AboutPrinterWebPresenter initPresenter() {
        return new AboutPrinterWebPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int initLayoutResId() {
        return R.layout.lib_activity_loading_about_printer;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void findViewById() {
        // progressShow and progressHide are overridden to toggle this view, so it must be found
        // before setDataToView calls progressShow.
        this.loadingView = this.findViewById(R.id.loading_view);
    }

    @Override
    public void initData() {
        this.queryString = this.getIntent().getStringExtra("queryString");
    }

    @Override
    public void setDataToView() {
        this.progressShow();
        this.initPrinter(new PrinterInitHelper.PrinterInitCallback() {
            @Override
            public void onInitFailed() {
                if (isInactivation()) {
                    return;
                }
                progressHide();
                PrintLogUtil.i("start for PrintPreviewActivity, init error");
                startForPreview();
            }

            @Override
            public void onInitSuccess() {
                // On success the loading view is deliberately left visible; it stays until
                // loadContentUrl redirects and finishes.
                if (isInactivation()) {
                    return;
                }
                mvpPresenter.requestUrl();
            }
        });
    }

    @Override
    public void progressShow() {
        this.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void progressHide() {
        this.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void loadContentUrl(String url) {
        // Only URLs beginning with "http" (which includes "https") count. Null, empty or other
        // URLs go to goToZybAboutPrinter. The URL itself is not passed on: AboutPrinterWebActivity
        // builds its own presenter, which shares the static URL field of AboutPrinterWebPresenter.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")){
            this.startActivity(AboutPrinterWebActivity.getStartIntent(context, false));
            PrintLogUtil.i("start for MB AboutPrinter");
        }else {
            goToZybAboutPrinter();
        }
        // Runs after either branch, including when goToZybAboutPrinter has already finished or
        // started the preview.
        this.finish();
    }

    @Override
    public void loadContentUrlFailed(String failedMsg) {
        PrintLogUtil.i("start for PrintPreviewActivity, error");
        this.startForPreview();
    }

    private void goToZybAboutPrinter(){
        // A true result means PrintUiConfig opened its own about-printer screen; false leaves the
        // preview as the last fallback.
        if (PrintUiConfig.getInstance().startAboutPrinter(context)){
            PrintLogUtil.i("start for zyb AboutPrinter");
            finish();
        }else {
            PrintLogUtil.i("start for PrintPreviewActivity, empty");
            this.startForPreview();
        }
    }

    /**
     * Shared fallback for init failure, URL failure and an unhandled about-printer request; it
     * passes the stored queryString and null params.
     */
    private void startForPreview() {
        this.startActivity(PrintPreviewActivity.getStartIntent(context, this.queryString, null));
        this.finish();
    }

    public static Intent getStartIntent(Context context, String queryString) {
        return ExtraIntentBuilder.a(context, LoadingAboutPrinterActivity.class, "queryString", queryString);
    }
}

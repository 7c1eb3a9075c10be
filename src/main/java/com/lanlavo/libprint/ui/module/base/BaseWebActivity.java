/*
 * Web page screen built on BaseActivity. It binds a CommonWebView, a title bar and the error, mask
 * and loading views from the layout. It shows the inline loading view while progress is below 100.
 * It shows the error view when there is no network, the URL is empty, a URL request fails, or the
 * page title contains "Not Found" or "404". The title bar's right menu opens DeviceActivity for a
 * result, and RESULT_OK triggers the subclass's onDeviceChange.
 */
package com.lanlavo.libprint.ui.module.base;

import com.lanlavo.libprint.R;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.lanlavo.libprint.ui.module.base.urlweb.IRequestUrlView;
import com.lanlavo.libprint.ui.module.device.DeviceActivity;
import com.lanlavo.libprint.ui.utils.NetWorkUtil;
import com.lanlavo.libprint.ui.widget.TitleBarView;
import com.lanlavo.libprint.ui.widget.webview.CommonWebView;

public abstract class BaseWebActivity<P extends BasePresenter> extends BaseActivity<P> implements IRequestUrlView {

    /**
     * Request code that lets onActivityResult recognise results coming back from DeviceActivity.
     */
    public static final int REQUEST_CODE_FOR_DEVICE = 0x100;
    protected CommonWebView commonWebView;
    protected TitleBarView titleBarView;
    private View viewErrorNetWork;
    private View viewMask;
    private View viewLoading;

    @Override
    public void initData() {

    }

    @Override
    public void findViewById() {
        // These IDs must exist in the layout returned by initLayoutResId, because later methods
        // use the fields without null checks.
        commonWebView = findViewById(R.id.commonWebView);
        viewErrorNetWork = findViewById(R.id.view_error_netWork);
        titleBarView = findViewById(R.id.titleBarView);
        viewMask = findViewById(R.id.view_mask);
        viewLoading = findViewById(R.id.view_loading);
    }

    @Override
    public void setListener() {
        // setListener runs after findViewById inside initUI, so commonWebView and titleBarView are
        // already bound here.
        commonWebView.setWebChromeClient(new BaseWebChromeClient());
        titleBarView.setOnClickListener(new TitleBarView.DefaultTitleBarClickListener() {
            @Override
            public void onRightMenuClick(View v) {
                startDeviceActivity();
            }
        });
    }

    public void startDeviceActivity() {
        startActivityForResult(DeviceActivity.getStartIntent(context, true), REQUEST_CODE_FOR_DEVICE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from DeviceActivity counts; cancelled or other results are
        // ignored.
        if (requestCode == REQUEST_CODE_FOR_DEVICE && resultCode == RESULT_OK) {
            onDeviceChange();
        }
    }

    public abstract void onDeviceChange();

    public void loadUrl(String url) {
        // When offline or given an empty URL, it shows the error view and loads nothing. Otherwise
        // it hides any earlier error view before loading.
        if (!NetWorkUtil.isNetworkConnected(context) || TextUtils.isEmpty(url)) {
            onWebViewError();
            return;
        }
        viewErrorNetWork.setVisibility(View.GONE);
        commonWebView.loadUrl(url);
    }

    public void onWebViewError() {
        viewErrorNetWork.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        if (null != commonWebView) {
            // The web view is torn down before super.onDestroy detaches the presenters and
            // unregisters the activity.
            commonWebView.onCompleteDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void progressHide() {
        viewLoading.setVisibility(View.GONE);
    }

    @Override
    public void progressShow() {
        viewLoading.setVisibility(View.VISIBLE);
    }

    public void showLoading(boolean bool) {
        if (bool) {
            progressShow();
        } else {
            progressHide();
        }
    }

    public void showTitleMask(boolean bool) {
        viewMask.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    /**
     * Decides whether received page titles replace the title bar text.
     */
    public abstract boolean canFollowWebTitle();

    public class BaseWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Every progress value below 100 shows the loading view, and 100 hides it.
            if (newProgress == 100) {
                progressHide();
            } else {
                progressShow();
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // Titles matching these markers are treated as an error page; the early return keeps
            // them out of the title bar.
            if (title.contains("Not Found") || title.contains("404")) {
                onWebViewError();
                return;
            }
            if (canFollowWebTitle()) {
                titleBarView.setTitle(title);
            }
        }
    }

    @Override
    public void loadContentUrl(String url) {
        loadUrl(url);
    }

    @Override
    public void loadContentUrlFailed(String url) {
        onWebViewError();
    }
}

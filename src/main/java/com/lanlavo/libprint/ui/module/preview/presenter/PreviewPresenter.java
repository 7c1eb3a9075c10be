/*
 * Fetches preview content through PrintUiConfig and hands it to the view only after both the view
 * has called isReady and the data callback has delivered a string. Each event stores its part and
 * calls setContentData, so whichever comes second triggers loadData. The progress shown by
 * requestData is hidden there or in onFailed. The app URL lives in a static field shared by every
 * instance.
 */
package com.lanlavo.libprint.ui.module.preview.presenter;

import android.content.Context;

import com.lanlavo.libprint.ui.config.PrintUiConfig;
import com.lanlavo.libprint.ui.module.base.urlweb.RequestUrlPresenter;
import com.lanlavo.libprint.ui.module.preview.callback.PreviewDataCallback;
import com.lanlavo.libprint.ui.module.preview.view.IPreviewView;

public class PreviewPresenter extends RequestUrlPresenter<IPreviewView> implements PreviewDataCallback {

    private String queryStr;//请求预览数据的参数
    private boolean isReady = false;
    private String contentStr = null;
    private static String PRINT_PREVIEW_URL;

    public PreviewPresenter(IPreviewView view, String str) {
        super(view, "print-view-zyb-1");
        queryStr = str;
    }

    public void requestData(Context context) {
        mvpView.progressShow();
        PrintUiConfig.getInstance().queryPreviewData(context, queryStr, this);
    }

    @Override
    public String getStaticAppUrl() {
        return PRINT_PREVIEW_URL;
    }

    @Override
    public void setAppUrl(String url) {
        PRINT_PREVIEW_URL = url;
    }

    public void isReady() {
        isReady = true;
        setContentData();
    }

    /**
     * Synchronized so the readiness check, content check and load run as one step per call.
     */
    private synchronized void setContentData() {
        if (mvpView == null) {
            return;
        }
        if (!isReady) {
            return;
        }
        // Ready without content hides the progress but leaves loading to a later onPreviewData
        // call with a non-null string.
        if (contentStr == null) {
            mvpView.progressHide();
            return;
        }
        mvpView.progressHide();
        mvpView.loadData(contentStr);
    }

    @Override
    public void onPreviewData(String contentStr) {
        if (mvpView == null) {
            return;
        }
        // A null string is stored too, in which case setContentData only hides the progress once
        // ready.
        this.contentStr = contentStr;
        setContentData();
    }

    @Override
    public void onFailed(int code, String msg) {
        if (mvpView == null) {
            return;
        }
        mvpView.progressHide();
        mvpView.getPreviewDataFailed(code,msg);
    }
}

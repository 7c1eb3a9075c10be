/*
 * Base presenter that resolves a web URL for a fixed key and hands it to the view. requestUrl
 * first tries the subclass's cached value from getStaticAppUrl; if that is unusable it shows
 * progress, asks the server for the URL named by keyName, caches a successful answer through
 * setAppUrl, and posts the URL or the error text through the view's weak-reference handler.
 * handleMessage then hides progress and calls loadContentUrl or loadContentUrlFailed.
 */
package com.lanlavo.libprint.ui.module.base.urlweb;

import android.os.Message;
import android.text.TextUtils;

import app.net.api.ApiClient;
import app.sdk.setup.AppConstants;
import app.sdk.setup.UrlCallback;

import callbacks.UrlResultCallback;

import com.lanlavo.libprint.ui.module.base.BaseActivity;
import com.lanlavo.libprint.ui.module.base.BasePresenter;
import com.lanlavo.libprint.ui.utils.PrintLogUtil;
import com.lanlavo.libprint.ui.utils.WeakReferenceHandler;
import com.lanlavo.sdk.api.entity.model.m.GetUrlRequest;

public abstract class RequestUrlPresenter<V extends IRequestUrlView> extends BasePresenter<V>{
    private static final int WHAT_SUCCESS = 1;
    private static final int WHAT_FAILED  = 2;

    /**
     * Sent as the URL name in every request; set once in the constructor.
     */
    private String keyName;

    final private WeakReferenceHandler<BaseActivity> handler;
    public RequestUrlPresenter(V view, String keyName) {
        super(view);
        this.keyName = keyName;
        handler = view.getWeakReferenceHandler();
        handler.setCallBack(this);
    }

    @Override
    public void handleMessage(BaseActivity activity, Message message) {
        // Results arriving after the activity is inactive or the view is detached are dropped, and
        // progress is not hidden for them.
        if(activity.isInactivation()){
            return;
        }
        if (mvpView == null){
            return;
        }
        // Progress is hidden for every message that gets this far, including unknown codes.
        mvpView.progressHide();
        switch (message.what) {
            case WHAT_SUCCESS:
                mvpView.loadContentUrl((String)message.obj);
                break;
            case WHAT_FAILED:
                mvpView.loadContentUrlFailed((String)message.obj);
                break;
            default:
                break;
        }
    }

    public abstract String getStaticAppUrl();

    public abstract void setAppUrl(String appUrl);



    /**
     * 获取keyName 对应的url
     */
    public void requestUrl(){
        String appUrl = getStaticAppUrl();
        // A cached value counts only if it is non-empty and starts with http, which also covers
        // https; this path loads directly and never shows progress.
        if (!TextUtils.isEmpty(appUrl)&& appUrl.startsWith("http")){
            PrintLogUtil.i("getURL staticAppUrl-->" +  appUrl);
            mvpView.loadContentUrl(appUrl);
            return;
        }

        mvpView.progressShow();
        PrintLogUtil.i("getURL keyName-->" +  keyName);

        UrlResultCallback resultCallback = new UrlResultCallback() {
            @Override
            public void onSuccess(String url) {
                if (mvpView == null) {
                    return;
                }
                PrintLogUtil.i("getURL onSuccess-->" + url);
                Message message = new Message();
                message.what = WHAT_SUCCESS;
                message.obj = url;
                handler.sendMessage(message);
                // Cached after posting, so the next requestUrl uses the stored value and skips the
                // network.
                setAppUrl(url);
            }

            @Override
            public void onFailed(int errorCode, String errorInfo) {
                if (mvpView == null) {
                    return;
                }
                PrintLogUtil.i("getURL failed-->" +errorInfo);
                Message message = new Message();
                message.what = WHAT_FAILED;
                message.obj = errorInfo;
                // A failure is not cached, so a later requestUrl asks the server again.
                handler.sendMessage(message);


            }
        };
        int mode = AppConstants.defaultValue;
        GetUrlRequest request = new GetUrlRequest();
        request.setUrlName(keyName);
        UrlCallback urlCallback = new UrlCallback(resultCallback);
        ApiClient.getInstance().sendRequest("/api/config/geturlbyname", request, urlCallback);
    }
}

/*
 * Queues JavaScript bridge requests and native replies through commonHandler and answers a few
 * requests itself. handleMessage wraps each request that has a non-empty invoke as WHAT_COMMON.
 * The handler callback answers "getApp", "getDevice" and "getUser" directly and passes any other
 * invoke to the subclass's handleCommonMessage. Replies built by NativeParamsPresenter come back
 * through onResponse as WHAT_RESPONSE JSON and reach responseToJs. Once the bridge is destroyed,
 * both kinds of message are dropped.
 */
package com.lanlavo.libprint.ui.hybrid.js;

import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanlavo.libprint.ui.hybrid.js.callback.INativeJsBridgeCallback;
import com.lanlavo.libprint.ui.hybrid.js.model.WebAppModel;
import com.lanlavo.libprint.ui.hybrid.js.model.WebDeviceInfoModel;
import com.lanlavo.libprint.ui.hybrid.js.presenter.NativeParamsPresenter;
import com.lanlavo.libprint.ui.hybrid.model.WebRequestModel;
import com.lanlavo.libprint.ui.utils.WeakReferenceHandler;

public abstract class AbstractNativeCommonJsBridge extends NativeJsBridge implements INativeJsBridgeCallback {
    /**
     * Every request and reply passes through this handler. Its callback receives this bridge as
     * reference and checks that reference before touching it.
     */
    protected WeakReferenceHandler<AbstractNativeCommonJsBridge> commonHandler = new WeakReferenceHandler<>(this, getCommonHandleCallBack());

    public AbstractNativeCommonJsBridge(WebView webView) {
        super(webView);
    }

    private WeakReferenceHandler.HandleCallBack<AbstractNativeCommonJsBridge> getCommonHandleCallBack() {
        return new WeakReferenceHandler.HandleCallBack<AbstractNativeCommonJsBridge>() {
            @Override
            public void handleMessage(AbstractNativeCommonJsBridge reference, Message msg) {
                // Messages already queued when onDestroy runs are discarded here, so nothing
                // reaches a WebView that has been cleared.
                if (null == reference || reference.isDestroy()) {
                    return;
                }
                switch (msg.what) {
                    case BridgeMessageWhat.WHAT_COMMON:
                        if (msg.obj instanceof WebRequestModel) {
                            WebRequestModel webRequestModel = (WebRequestModel) msg.obj;
                            // The invoke is non-empty here because handleMessage returns early on
                            // empty invokes; a null value would throw in this string switch.
                            switch (webRequestModel.getInvoke()) {
                                case "getApp":
                                    NativeParamsPresenter<WebAppModel> appPresenter = getInitParams(webRequestModel);
                                    // getApp replies with a freshly built WebAppModel whose fields
                                    // are left at their defaults.
                                    appPresenter.response(new WebAppModel());
                                    break;
                                case "getDevice":
                                    NativeParamsPresenter<WebDeviceInfoModel> devicePresenter = getInitParams(webRequestModel);
                                    WebDeviceInfoModel webDeviceInfoModel = new WebDeviceInfoModel();
                                    // The device id is sent as empty, and system is "Android "
                                    // plus the SDK level, for example "Android 30" on API 30.
                                    webDeviceInfoModel.setDid("");
                                    webDeviceInfoModel.setModel(Build.MODEL);
                                    webDeviceInfoModel.setSystem("Android " + Build.VERSION.SDK_INT);
                                    devicePresenter.response(webDeviceInfoModel);
                                    break;
                                case "getUser":
                                    NativeParamsPresenter<WebAppModel> userPresenter = getInitParams(webRequestModel);
                                    // getUser replies with success status but no data, because
                                    // response leaves data unset when the result is null.
                                    userPresenter.response(null);
                                    break;
                                default:
                                    // Any other invoke goes to the subclass, which must reply
                                    // through getInitParams(...).response for the page's callback
                                    // to fire.
                                    AbstractNativeCommonJsBridge.this.handleCommonMessage(webRequestModel);
                                    break;
                            }
                        }
                        break;
                    case BridgeMessageWhat.WHAT_RESPONSE:
                        // msg.obj is the JSON text that onResponse queued.
                        reference.responseToJs(msg);
                        break;
                    default:
                        break;
                }
            }
        };
    }


    public abstract void handleCommonMessage(WebRequestModel webRequestModel);


    /**
     * Binds the reply to this request's callbackId and invoke and passes this bridge as the
     * callback, so response() flows back through onResponse. T is inferred from the assignment
     * target.
     */
    public <T> NativeParamsPresenter<T> getInitParams(WebRequestModel webRequestModel) {
        return new NativeParamsPresenter<T>(webRequestModel.getCallbackId(), webRequestModel.getInvoke(), webRequestModel.getData(), this);
    }

    @Override
    public void handleMessage(WebRequestModel webRequestModel) {
        // A request without an invoke is ignored, and no reply is sent to the page.
        if (TextUtils.isEmpty(webRequestModel.getInvoke())) {
            return;
        }
        Message msg = new Message();
        msg.what = BridgeMessageWhat.WHAT_COMMON;
        msg.obj = webRequestModel;
        commonHandler.sendMessage(msg);
    }

    @Override
    public void onResponse(String js) {
        // After destroy, replies are dropped before they are queued.
        if (isDestroy()) {
            return;
        }
        Message msg = new Message();
        msg.what = BridgeMessageWhat.WHAT_RESPONSE;
        msg.obj = js;
        commonHandler.sendMessage(msg);
    }

    /**
     * These codes are the only message kinds the handler callback acts on; any other what value is
     * ignored.
     */
    public interface BridgeMessageWhat {
        int WHAT_COMMON = -98;
        int WHAT_RESPONSE = 1;
    }

}

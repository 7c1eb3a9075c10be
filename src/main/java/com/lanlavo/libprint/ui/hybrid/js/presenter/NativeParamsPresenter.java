/*
 * Holds one page request's callbackId, method name and parameters, and builds its reply.
 * Parameters arrive as an arbitrary object, are serialised to JSON at construction and later
 * parsed into a class chosen by the caller. response wraps the result with status, message and
 * method in NativeResponseModel and passes its JSON to the callback's onResponse.
 */
package com.lanlavo.libprint.ui.hybrid.js.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lanlavo.libprint.ui.hybrid.js.callback.INativeJsBridgeCallback;
import com.lanlavo.libprint.ui.hybrid.js.model.NativeResponseModel;
import com.lanlavo.libprint.ui.utils.PrinterParseDataUtils;

public class NativeParamsPresenter<R> {
    private String callbackId;
    private String methodName;
    private INativeJsBridgeCallback nativeJsBridgeCallback;
    private String paramsString;

    public NativeParamsPresenter(String callbackId, String methodName, Object paramsString, INativeJsBridgeCallback nativeJsBridgeCallback) {
        this.callbackId = callbackId;
        this.methodName = methodName;
        this.nativeJsBridgeCallback = nativeJsBridgeCallback;
        // When the request has no data, paramsString stays null, so getParamsModel returns null.
        if (null != paramsString) {
            this.paramsString = PrinterParseDataUtils.toJson(paramsString);
        }
    }

    public String getCallbackId() {
        return callbackId;
    }

    public Context getContext() {
        return nativeJsBridgeCallback.getContext();
    }

    public INativeJsBridgeCallback getNativeJsBridgeCallback() {
        return nativeJsBridgeCallback;
    }

    /**
     * Round-trips the parameters through JSON, which turns generically parsed data into the typed
     * model requested.
     */
    public <T> T getParamsModel(Class<T> clazz) {
        if (TextUtils.isEmpty(paramsString)) {
            return null;
        }
        return PrinterParseDataUtils.parseGSON(paramsString, clazz);
    }

    public void response(R r) {
        // A plain reply always counts as success with the message "ok".
        response(r, "ok", true);
    }

    public void response(R r, String message, boolean success) {
        NativeResponseModel<R> responseModel = new NativeResponseModel<>();
        responseModel.setCallbackId(callbackId);
        // A null result leaves data unset; getUser relies on this to reply with no data.
        if (null != r) {
            responseModel.setData(r);
        }
        if (success) {
            responseModel.setStatusSuccess();
        } else {
            responseModel.setStatusFailed();
        }
        responseModel.setMessage(message);
        responseModel.setMethod(methodName);
        nativeJsBridgeCallback.onResponse(PrinterParseDataUtils.toJson(responseModel));
    }


}

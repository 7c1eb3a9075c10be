/*
 * Serves the web page's "fetchPayInfos" call. It sends the page's whole JSON argument object,
 * serialized to a string, as the input of a pay-order request, then answers through the JavaScript
 * callback once the request finishes. Success and failure each produce one callback object with
 * errNo, errStr and data. On success data is an object holding payInfo; on failure it is an empty
 * array, so page code must handle both shapes. If building the reply throws JSONException, the
 * stack trace is printed and the page gets no callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Vippayui_pay_clientinnerpayorder;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "fetchPayInfos")
public class FetchPayInfosAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        // When PatchProxy reports the call as supported, the redirect has run instead and the body
        // is skipped. The anonymous listeners below repeat this check, each with its own static
        // hook.
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 13894, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        NetRequest.request(activity, Vippayui_pay_clientinnerpayorder.Input.buildInput(jsonObject.toString()), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13896, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Bridges the untyped listener method to the typed overload; a response of any
                // other type would throw ClassCastException here.
                onResponse((Vippayui_pay_clientinnerpayorder) response);
            }

            public void onResponse(Vippayui_pay_clientinnerpayorder vippayui_pay_clientinnerpayorder) {
                if (PatchProxy.proxy(new Object[]{vippayui_pay_clientinnerpayorder}, this, changeQuickRedirect, false, 13895, new Class[]{Vippayui_pay_clientinnerpayorder.class}, Void.TYPE).isSupported) {
                    return;
                }
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("errNo", 0);
                    jSONObject.put("errStr", "success");
                    JSONObject jSONObject2 = new JSONObject();
                    // Under org.json put semantics a null payInfo removes the key, so the page
                    // then receives data as an empty object.
                    jSONObject2.put("payInfo", vippayui_pay_clientinnerpayorder.payInfo);
                    jSONObject.put("data", jSONObject2);
                    jsCallback.call(jSONObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException netException) {
                if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 13897, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                JSONObject jSONObject = new JSONObject();
                try {
                    // errNo and errStr come from the exception's error code, instead of the fixed
                    // 0 and "success" used on the success path.
                    jSONObject.put("errNo", netException.getErrorCode().code);
                    jSONObject.put("errStr", netException.getErrorCode().message);
                    jSONObject.put("data", new JSONArray());
                    jsCallback.call(jSONObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

/*
 * Handles vipVideoContentDecryption by sending the page's whole parameter object to the server as
 * an Encryption request and returning the decrypted content to the page through its callback. A
 * waiting dialog is shown before the request unless hasLoading is false. The response listener and
 * the error listener each dismiss that dialog and then reply with errNo, errStr and data. The
 * dialog helper is kept in a field, and the listeners read it when they run.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Encryption;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "vipVideoContentDecryption")
public class VipVideoContentDecryption extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String HAS_LOADING = "hasLoading";

    /**
     * Replaced on every call, and the listeners read this field rather than a local, so a later
     * call's dialog is the one they dismiss.
     */
    ToastUtil dialogUtil;

    @Override
    public void onAction(final Activity activity, JSONObject param, final HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, param, returnCallback}, this, changeQuickRedirect, false, 14309, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported || param == null) {
            return;
        }
        // hasLoading defaults to true, so the dialog appears unless the page explicitly sends
        // false.
        boolean hasLoad = param.optBoolean(HAS_LOADING, true);
        dialogUtil = new ToastUtil();
        if (hasLoad) {
            dialogUtil.showWaitingDialog(activity, "");
        }

        // The request input is built from param.toString(), the whole JSON text rather than a
        // single field.
        NetRequest.request(activity, Encryption.Input.buildInput(param.toString()), new NetRequest.ResponseListener<Encryption>() {
            @Override
            public void onResponse(Encryption entity) {
                if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 14310, new Class[]{Encryption.class}, Void.TYPE).isSupported) {
                    // Dismissal is skipped once the activity is finishing.
                    if (activity != null && !activity.isFinishing() && dialogUtil != null) {
                        dialogUtil.dismissWaitingDialog();
                    }
                    if (returnCallback != null) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // An empty or missing content counts as failure, giving errNo -99 with
                            // a fixed message; org.json removes a key put with a null value, so
                            // that reply carries no data key.
                            if (TextUtils.isEmpty(entity.content)) {
                                jsonObject.put("errNo", -99);
                                jsonObject.put("errStr", "解密失败");
                                jsonObject.put("data", null);
                            } else {
                                jsonObject.put("errNo", 0);
                                jsonObject.put("errStr", "");
                                jsonObject.put("data", entity.content);
                            }
                            returnCallback.call(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException netException) {
                if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 14312, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    if (activity != null && !activity.isFinishing() && dialogUtil != null) {
                        dialogUtil.dismissWaitingDialog();
                    }
                    // A null exception produces no reply; otherwise errNo and errStr come from the
                    // exception's error code.
                    if (netException != null) {
                        try {
                            JSONObject exception = new JSONObject();
                            exception.put("errNo", netException.getErrorCode().code);
                            exception.put("errStr", netException.getErrorCode().message);
                            exception.put("data", null);
                            returnCallback.call(exception);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}

/*
 * Bridges a web page's payment request to the native pay processor. onAction reads channel, info
 * and source from the request, raises the shared PaySdk.paying flag, and starts a payment. The
 * payment's listener reports the status and error text back to the page. onActivityResult hands
 * activity results to the processor's handleAlipayResult, so the host activity must forward
 * results to this action for the payment to finish.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

import pay.PayProcessor;
import pay.PaySdk;
import payment.PayStatusListener;

@FeAction(name = "backup_FIRE")
public class BackUpCorePayAction extends WebAction {
    /**
     * Robust hot-patch slot: when a patch is loaded, each PatchProxy.proxy guard below can take
     * over its method, and the method then returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String INPUT_PAY_CHANNEL = "channel";
    private static final String INPUT_PAY_INFO = "info";
    private static final String INPUT_PAY_SOURCE = "source";


    /**
     * Wraps any JSON object as {code: 200, data: object} and sends it to the page. It never sends
     * another code, so failure details travel inside data.
     */
    public void call(JSONObject jsonObject, HybridWebView.JsCallback returnCallback){
        if (PatchProxy.proxy(new Object[]{jsonObject, returnCallback}, this, changeQuickRedirect, false, 13735, new Class[]{JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("code", 200);
            json.put("data", jsonObject);
            returnCallback.call(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAction(Activity activity, final JSONObject jso, final HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jso, returnCallback}, this, changeQuickRedirect, false, 13734, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // optInt and optString give 0 and an empty string for missing keys, so an absent channel
        // or source reaches startPay as 0 instead of throwing.
        int payId = jso.optInt(INPUT_PAY_CHANNEL);
        String payInfo = jso.optString(INPUT_PAY_INFO);
        int payStat = jso.optInt(INPUT_PAY_SOURCE);

        // Marks a payment as in progress in static state shared with the pay SDK, before the
        // processor is started.
        PaySdk.paying = true;

        PayProcessor.Singleton.INSTANCE.startPay(activity, payInfo, payId, payStat, new PayStatusListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void payStatus(int status, int errcode, String errStr) {

                if (PatchProxy.proxy(new Object[]{status, errcode, errStr}, this, changeQuickRedirect, false, 13737, new Class[]{int.class, int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                try {
                    JSONObject json = new JSONObject();
                    json.put("status", status);
                    json.put("errstr", errStr);
                    // The page first gets {status, errstr} directly. It then gets the same object
                    // a second time through call(), wrapped as {code: 200, data: {status,
                    // errstr}}.
                    returnCallback.call(json);
                    BackUpCorePayAction.this.call(json,returnCallback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onActivityResult(Activity activity, HybridWebView view, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, view, requestCode, resultCode, data}, this, changeQuickRedirect, false, 13736, new Class[]{Activity.class, HybridWebView.class, int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the result code and intent are forwarded. requestCode is not checked, so every
        // result delivered to this action reaches the processor.
        PayProcessor.Singleton.INSTANCE.handleAlipayResult(resultCode, data);
    }
}

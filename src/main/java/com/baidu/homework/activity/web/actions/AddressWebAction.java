/*
 * Opens the address page for a given address id. When that page finishes with RESULT_OK, it tells
 * the web page by running window.onSubmitSuccess() in it. onAction and onActivityResult are linked
 * only by REQUEST_CODE_ADDRESS, which is computed once when the class loads and shared by all
 * instances.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.mall.AddressActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressWebAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int REQUEST_CODE_ADDRESS = generateRequestCode();
    private static final String ACTION_ADDRESS_PARAM_ID = "address_id";

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, json, callback}, this, changeQuickRedirect, false, 13673, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // "address_id" must be present and numeric; otherwise the JSONException is caught and
            // logged, and no page opens.
            int addressId = json.getInt(ACTION_ADDRESS_PARAM_ID);
            Intent intent = AddressActivity.createAddressIntent(activity,addressId);
            // Started for a result so that the answer comes back tagged with REQUEST_CODE_ADDRESS.
            activity.startActivityForResult(intent, REQUEST_CODE_ADDRESS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, requestCode, resultCode, data}, this, changeQuickRedirect, false, 13674, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results for other request codes, and results other than RESULT_OK, are ignored.
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == Activity.RESULT_OK) {
            // The trailing void(0) makes the javascript: URL evaluate to undefined, so the page is
            // not replaced by the script's return value.
            webView.loadUrl("javascript:window.onSubmitSuccess();void(0);");
        }
    }
}

/*
 * Reports the printer currently in use to the web page. onAction calls returnCallback, which gets
 * a UsingDeviceInfo and replies with its name, MAC address and a 0/1 connection status. That info
 * comes from a patch on PrinterIntentHelper if one applies, otherwise from PrinterIntentHelper's
 * static printerManager, otherwise from a new empty object. If returnCallback throws anything
 * other than the JSONException it handles itself, onAction falls back to returnErrorCallback,
 * which replies {"status": "error"}.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.printer.PrinterIntentHelper;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.printer.api.PrinterManager_Impl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanlavo.libprint.ui.sdk.module.UsingDeviceInfo;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "getPrinter")
public class GetPrinterAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    private void returnCallback(HybridWebView.JsCallback cb) {
        if (PatchProxy.proxy(new Object[]{cb}, this, changeQuickRedirect, false, 13938, new Class[]{HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject response = new JSONObject();
        try {
            // Lets a Robust patch on PrinterIntentHelper's device-info lookup supply the result;
            // the static printerManager is read only when no patch applies.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, PrinterIntentHelper.changeQuickRedirect, true, 5985, new Class[0], UsingDeviceInfo.class);
            UsingDeviceInfo usingDeviceInfo;
            if (proxyResult.isSupported) {
                usingDeviceInfo = (UsingDeviceInfo) proxyResult.result;
            } else {
                // no printer manager yet: fall back to an empty device info
                PrinterManager_Impl printerManager = PrinterIntentHelper.printerManager;
                if (printerManager != null) {
                    usingDeviceInfo = printerManager.getConnectDeviceInfo();
                } else {
                    // Without a manager, a new UsingDeviceInfo is reported, so the page still
                    // receives all three keys.
                    usingDeviceInfo = new UsingDeviceInfo();
                }
            }
            String name = usingDeviceInfo.getDeviceName();
            String address = usingDeviceInfo.getMacAddress();
            // status is numeric here (1 connected, 0 not), while the error reply puts the string
            // "error" under the same key, so the page sees either type.
            int status = usingDeviceInfo.isConnect() ? 1 : 0;

            response.put("name", name);
            response.put("address", address);
            response.put("status", status);

            cb.call(response);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void returnErrorCallback(HybridWebView.JsCallback cb) {
        if (PatchProxy.proxy(new Object[]{cb}, this, changeQuickRedirect, false, 13937, new Class[]{HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject response = new JSONObject();
        try {

            response.put("status", "error");

            cb.call(response);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.JsCallback cb) {
        if (PatchProxy.proxy(new Object[]{activity, param, cb}, this, changeQuickRedirect, false, 13936, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Only unchecked exceptions reach this catch, because returnCallback catches
            // JSONException itself.
            returnCallback(cb);
        } catch (Exception e) {
            returnErrorCallback(cb);
        }
    }
}

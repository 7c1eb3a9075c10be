/*
 * Hands three string fields from the web page to the printer router to open the print preview.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.printer.PrinterRouter;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开打印预览
 */
@FeAction(name = "startPrinterUISdkPreview")
public class StartPrinterUISdkPreviewAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 14254, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // optString yields an empty string for missing keys, so the router receives non-null
            // strings.
            String printParams = jsonObject.optString("printParams");
            String url = jsonObject.optString("url");
            String from = jsonObject.optString("from");

            PrinterRouter.STATIC.openPrinter(activity, printParams, url, from);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

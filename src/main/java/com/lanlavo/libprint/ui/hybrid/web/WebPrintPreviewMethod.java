/*
 * Static helpers that push print-preview events into the page through loadOnJsonMethod, each under
 * a fixed invoke name, plus a reader for the current device's paper width.
 */
package com.lanlavo.libprint.ui.hybrid.web;

import android.webkit.WebView;

import app.sdk.setup.CurrentDeviceProvider;

import com.lanlavo.libprint.ui.hybrid.js.WebJsMethodUtils;
import com.lanlavo.libprint.ui.hybrid.web.model.PreviewDataModel;
import com.lanlavo.libprint.ui.hybrid.web.model.PrintPageSettingModel;
import com.lanlavo.libprint.ui.utils.PrinterParseDataUtils;
import com.lanlavo.sdk.device.DeviceInfo;

public class WebPrintPreviewMethod {
    public static String getDeviceEquipment() {
        DeviceInfo deviceInfo = CurrentDeviceProvider.getCurrentDevice();
        // Returns 57 as text when no current device is set, and otherwise the device's paper
        // width.
        return String.valueOf(null == deviceInfo ? 57 : deviceInfo.getDevPaperWidth());
    }

    public static void onPrintButtonClick(WebView webView) {
        WebJsMethodUtils.loadOnJsonMethod(webView, "printButtonClick", null);
    }

    public static void onPrintPageSettingChange(WebView webView, PrintPageSettingModel printPageSettingModel) {
        WebJsMethodUtils.loadOnJsonMethod(webView, "printPageSetting", printPageSettingModel);
    }

    public static void setParamsData(WebView webView, String webViewUrlParams) {
        // URL parameters are parsed into a generic object; text that cannot be parsed gives null,
        // and then nothing is sent.
        Object params = PrinterParseDataUtils.parseGSON(webViewUrlParams, Object.class);
        if (null == params) {
            return;
        }
        WebJsMethodUtils.loadOnJsonMethod(webView, "setParams", params);
    }

    public static void setPreviewData(WebView webView, String data, String totalPageCount) {
        PreviewDataModel model = new PreviewDataModel();
        // data is stored as the model's equipment, and totalPageCount is appended as a raw second
        // argument; for example, "5" gives onJson({...},5).
        model.setEquipment(data);
        WebJsMethodUtils.loadOnJsonMethod(webView, "renderPrintPage", model, totalPageCount);
    }


}

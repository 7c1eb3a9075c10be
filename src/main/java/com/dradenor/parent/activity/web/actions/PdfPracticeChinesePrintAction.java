/*
 * Passes the "pdf_practiceChinesePrint" request's text ids, print type, file title and word count
 * to FePrinterPdfHelper.tryToYwPdfPrintPage along with the calling activity. The callback is not
 * used.
 */
package com.dradenor.parent.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.parent.activity.printer.FePrinterPdfHelper;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "pdf_practiceChinesePrint")
public class PdfPracticeChinesePrintAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.JsCallback jsCallback) throws JSONException {
        // This handler returns early on a supported redirect instead of wrapping its body; the
        // effect is the same.
        if (PatchProxy.proxy(new Object[]{activity, params, jsCallback}, this, changeQuickRedirect, false, 50347,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null params object ends the action without reply.
        if (params == null) {
            return;
        }

        // Missing keys arrive as defaults: empty strings for textIds and fileTitle, 0 for
        // printType and wordCount.
        String ids = params.optString("textIds");
        int printType = params.optInt("printType");
        String fileTitle = params.optString("fileTitle");
        int wordCount = params.optInt("wordCount");

        // The helper is looked up through getInstance on each request; no reference is kept in
        // this action.
        FePrinterPdfHelper instance = FePrinterPdfHelper.getInstance();
        instance.tryToYwPdfPrintPage(activity, ids, printType, fileTitle, wordCount);
    }
}

/*
 * Handles "pdf_practiceMathBatchChoice" by setting the calling activity's result to RESULT_OK with
 * the page's sectionInfo string attached as an extra. The screen that started that activity for a
 * result reads the string under RESULT_MULTI_PRINT_DATA.
 */
package com.dradenor.parent.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

@FeAction(name = "pdf_practiceMathBatchChoice")
public class PdfPracticeMathBatchChoice extends WebAction {

    /**
     * Extra key shared with the code that reads this result; renaming it breaks that reader.
     */
    public static final String RESULT_MULTI_PRINT_DATA = "RESULT_MULTI_PRINT_DATA";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.JsCallback jsCallback) {
        if (PatchProxy.proxy(new Object[]{activity, params, jsCallback}, this, changeQuickRedirect, false, 50348,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params == null) {
            return;
        }
        // An absent sectionInfo becomes an empty string, so the extra is always present in the
        // result.
        String sectionInfo = params.optString("sectionInfo");
        Intent lIntent = new Intent();
        lIntent.putExtra(RESULT_MULTI_PRINT_DATA, sectionInfo);
        // setResult only records the result; the caller receives it when the activity finishes.
        activity.setResult(Activity.RESULT_OK, lIntent);
    }
}

/*
 * Lets a web page open the code-scanning screen and receive what it reads. onAction keeps the page
 * callback in a field and starts the scanner for a result. onActivityResult answers that stored
 * callback when the matching request returns RESULT_OK, so onAction must run first.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.search.scancode.SearchScanCodeActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class BarCodeScanningAction extends WebAction  {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lets onActivityResult tell this action's scanner result apart from other activity results.
     */
    private static final int REQUEST_CODE = 1001;

    private HybridWebView.JsCallback callback;

    @Override
    public void onAction(Activity activity, JSONObject jso, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jso, callback}, this, changeQuickRedirect, false, 13738, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        this.callback = callback;
        Intent intent = SearchScanCodeActivity.createIntentACtion(activity, "SOURCE_WEB");
        activity.startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView view, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, view, requestCode, resultCode, data}, this, changeQuickRedirect, false, 13739, new Class[]{Activity.class, HybridWebView.class, int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityResult(activity, view, requestCode, resultCode, data);
        // A cancelled scan, another request code, or a result arriving before onAction has stored
        // a callback all end here, and the page gets no reply.
        if (requestCode == REQUEST_CODE && callback != null && resultCode == Activity.RESULT_OK) {
            try {
                // The scan extra is spliced as raw text into JSON source, so it is parsed as a
                // JSON value. Any exception from parsing or from the callback is caught below, and
                // no reply is sent.
                String codeUrl = data != null ? data.getStringExtra("SCANCODERESULT") : "";
                JSONObject resultObj = new JSONObject(
                        "{\"result\":" + codeUrl + "}");
                callback.call(resultObj);
            } catch (Exception e) {
            }
        }
    }
}

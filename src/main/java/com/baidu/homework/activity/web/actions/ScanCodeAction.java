/*
 * Lets a web page open the native scan-code upload screen and get the scanned value back through
 * its JavaScript callback. onAction stores the callback in mCallBack and launches the screen for a
 * result with request code 14. The host activity must then pass its onActivityResult here, and
 * this class answers through the stored callback. The page is answered only for result code 15
 * with a non-empty scan value, so any other outcome leaves it without a reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.search.feedback.ScanCodeUploadActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanCodeAction extends WebAction {

    /**
     * Tag put on the launch; onActivityResult ignores results that carry any other request code.
     */
    private static final int REQUEST_CODE_SCAN_CODE = 14;
    private static final String SCAN_CODE_VALUE = "scanCodeValue";
    private static final String SCAN_CODE_TITLE = "title";
    private static final String SCAN_CODE_DESCRIBE = "describe";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set on every onAction call, so a second request made before a result arrives replaces the
     * first request's callback.
     */
    private HybridWebView.JsCallback mCallBack;

    @Override
    public void onAction(Activity activity, JSONObject req, HybridWebView.JsCallback callback) throws JSONException {
        // If a Robust patch reports that it handled the call, the body is skipped.
        if (PatchProxy.proxy(new Object[]{activity, req, callback},
                this, changeQuickRedirect, false, 14187,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        mCallBack = callback;
        if (activity != null) {
            try {
                String title = "";
                String describe = "";
                // A missing title or describe key falls back to an empty string; exceptions from
                // reading them are caught below.
                if (req.has(SCAN_CODE_TITLE)) {
                    title = req.getString(SCAN_CODE_TITLE);
                }
                if (req.has(SCAN_CODE_DESCRIBE)) {
                    describe = req.getString(SCAN_CODE_DESCRIBE);
                }
                activity.startActivityForResult(ScanCodeUploadActivity.createScanCodeResultIntent(activity, title, describe), REQUEST_CODE_SCAN_CODE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView hybridWebView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, hybridWebView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 14188, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Results with any other request or result code are dropped silently.
        if (requestCode == REQUEST_CODE_SCAN_CODE && resultCode == 15) {
            try {
                if (mCallBack != null) {
                    if (data != null) {
                        String mScanCodeResult = data.getStringExtra("OUTPUT_SCAN_CODE_RESULT");
                        if (!TextUtils.isEmpty(mScanCodeResult)) {
                            // If the extra holds "ABC123", the page receives
                            // {"scanCodeValue":"ABC123"}.
                            mCallBack.call(new JSONObject().put(SCAN_CODE_VALUE, mScanCodeResult));
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Starts a download of the questions listed by the web page, sending the user to login first when
 * needed. The request's "qids", "type" and "courseId" fields go to a download helper that is
 * created once per action instance and reused for each call.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

import paper.download.PaperDownloadHelper;
import stats.LoginManager;

@FeAction(name = "collectionDownload")
public class CollectionDownloadAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ACTION_QIDS_PARAM_TEXT = "qids";
    private static final String ACTION_TYPE_PARAM_TEXT = "type";
    private static final String ACTION_COURSEID_PARAM_TEXT = "courseId";

    private PaperDownloadHelper helper = new PaperDownloadHelper();

    public CollectionDownloadAction() {
    }

    @Override
    public void onAction(Activity activity, JSONObject objData, HybridWebView.JsCallback jsCallback) {
        if (!PatchProxy.proxy(new Object[]{activity, objData, jsCallback}, this, changeQuickRedirect, false, 13794, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            try {
                String qids = objData.optString("qids");
                // type defaults to 2 and courseId to 0 when absent; courseId is handed over as a
                // decimal string, e.g. 57 becomes "57".
                int type = objData.optInt("type", 2);
                int courseId = objData.optInt("courseId", 0);
                if (LoginManager.getInstance().isLoggedIn()) {
                    this.helper.download(activity, type, qids, courseId + "");
                } else {
                    // A logged-out user only gets the login screen; this code does not start the
                    // download after login.
                    LoginManager.getInstance().launchLogin(activity);
                }
            } catch (Exception e) {
                // Any exception from parsing, login or the helper is caught and printed, so the
                // page gets no failure signal.
                e.printStackTrace();
            }

        }
    }
}

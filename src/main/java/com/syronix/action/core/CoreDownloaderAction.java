package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.action.base.HybridWebAction;
import com.syronix.export.BaseHybridProvider;
import com.syronix.export.DownloadProvider;
import com.syronix.export.HybridManager;
import com.syronix.export.JsResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the file a page names ("url"), or saves its picture in the background
 * ("background": 1, with "fileName" and "description"), through the app's download provider.
 * Answers {"result": 1 or 0}.
 */
public class CoreDownloaderAction extends HybridWebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, final HybridWebView.JsCallback callback) throws JSONException {
        BaseHybridProvider provider = HybridManager.getInstance().getProvider();
        DownloadProvider downloadProvider = provider == null ? null : provider.getDownloadProvider();
        if (downloadProvider == null || activity == null) {
            deliverResult(this, callback, false);
            return;
        }
        JsResult result = new JsResult() {
            @Override
            public void downloaderCallback(boolean success) {
                deliverBackgroundResult(CoreDownloaderAction.this, callback, success);
            }
        };
        String url = params.optString("url");
        if (params.optInt("background") == 1) {
            downloadProvider.saveImage(activity, params.optInt("type"), url, params.optString("description"),
                    params.optString("fileName"), result);
        } else {
            downloadProvider.downloadFile(activity, url, result);
        }
    }

    public static void deliverResult(CoreDownloaderAction action, HybridWebView.JsCallback callback, boolean success) {
        if (callback == null) {
            return;
        }
        try {
            callback.call(new JSONObject().put("result", success ? 1 : 0));
        } catch (JSONException ignored) {
            // a String key with an int value does not throw
        }
    }

    /**
     * The result of a download that ran in the background; it reaches the page the same way.
     */
    public static void deliverBackgroundResult(CoreDownloaderAction action, HybridWebView.JsCallback callback,
                                               boolean success) {
        deliverResult(action, callback, success);
    }
}
